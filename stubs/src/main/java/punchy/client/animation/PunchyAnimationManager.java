// Stand-in for Punchy's PunchyAnimationManager: the pose handler, clips by name, and the hand an animation comes from.
package punchy.client.animation;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import punchy.client.animation.data.AnimationClip;

public final class PunchyAnimationManager {
    public static final PoseHandler POSE_HANDLER = new PoseHandler();
    private static ItemStack sourceStack = ItemStack.f_41583_;
    @Nullable private static InteractionHand sourceHand;

    private PunchyAnimationManager() {}

    @Nullable public static AnimationClip resolveCustomClip(@Nullable String name) {
        return name == null || name.isBlank() ? null : new AnimationClip(name);
    }

    public static void setSourceHand(ItemStack stack, InteractionHand hand) {
        sourceStack = stack;
        sourceHand = hand;
    }

    public static void clearSourceHand() {
        sourceStack = ItemStack.f_41583_;
        sourceHand = null;
    }

    public static ItemStack getSourceStack() { return sourceStack; }
    @Nullable public static InteractionHand getSourceHand() { return sourceHand; }
}
