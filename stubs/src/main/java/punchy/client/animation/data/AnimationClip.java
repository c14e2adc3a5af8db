// Stand-in for Punchy's AnimationClip: a named first-person animation.
package punchy.client.animation.data;

public final class AnimationClip {
    private final String name;

    public AnimationClip(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    @Override public String toString() { return name; }
}
