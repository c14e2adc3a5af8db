// Stand-in for Punchy's PoseHandler: plays one clip at a time; a both-arms request applies to the next play.
package punchy.client.animation;

import javax.annotation.Nullable;

import punchy.client.animation.data.AnimationClip;

public final class PoseHandler {
    @Nullable private AnimationClip current;
    private boolean bothArmsForNextPlay;
    private boolean bothArms;

    public void play(AnimationClip clip) {
        current = clip;
        bothArms = bothArmsForNextPlay;
        bothArmsForNextPlay = false;
    }

    public void stopWithBlendOut() {
        current = null;
        bothArms = false;
    }

    @Nullable public AnimationClip getCurrentClip() { return current; }

    public void setRebaseUseBothArmsForNextPlay(boolean both) { bothArmsForNextPlay = both; }

    /** Whether the clip now playing was started with both arms. */
    public boolean isUsingBothArms() { return bothArms; }
}
