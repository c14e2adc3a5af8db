// Stand-in for Punchy's PunchyAnimationManager: the pose handler and clips by name; the source hand isn't kept here.
package punchy.client.animation;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import punchy.client.animation.data.AnimationClip;

public final class PunchyAnimationManager {
    public static final PoseHandler POSE_HANDLER = new PoseHandler();

    private PunchyAnimationManager() {}

    @Nullable public static AnimationClip resolveCustomClip(@Nullable String name) {
        return name == null || name.isBlank() ? null : new AnimationClip(name);
    }

    public static void setSourceHand(ItemStack stack, InteractionHand hand) {}

    public static void clearSourceHand() {}
}
