// Stand-in for Punchy's mod class: its presence on the classpath is what marks Punchy as installed.
package punchy;

public final class Punchy {
    public static final String MOD_ID = "punchy";

    private Punchy() {}
}
