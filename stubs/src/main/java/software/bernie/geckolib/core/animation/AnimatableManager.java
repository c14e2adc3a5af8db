// Stand-in for GeckoLib's AnimatableManager: has its animatable register its controllers when made; no controller type exists here.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    private final T animatable;

    public AnimatableManager(T animatable) {
        this.animatable = animatable;
        animatable.registerControllers(new ControllerRegistrar());
    }

    public T getAnimatable() { return animatable; }

    public static final class ControllerRegistrar {}
}
