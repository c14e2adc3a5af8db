// Stand-in for Punchy's mod class: its presence on the classpath is what marks Punchy as installed.
package punchy;

public final class Punchy {
    private Punchy() {}
}
