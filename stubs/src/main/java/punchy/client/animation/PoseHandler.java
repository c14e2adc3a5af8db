// Stand-in for Punchy's PoseHandler: plays one clip at a time.
package punchy.client.animation;

import javax.annotation.Nullable;

import punchy.client.animation.data.AnimationClip;

public final class PoseHandler {
    @Nullable private AnimationClip current;

    public void play(AnimationClip clip) {
        current = clip;
    }

    public void stopWithBlendOut() {
        current = null;
    }

    @Nullable public AnimationClip getCurrentClip() { return current; }

    /** Arms aren't posed here. */
    public void setRebaseUseBothArmsForNextPlay(boolean both) {}
}
