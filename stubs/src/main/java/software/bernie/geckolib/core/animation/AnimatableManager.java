// Stand-in for GeckoLib's AnimatableManager: only the registrar type animatables name; no controller type exists here.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    public static final class ControllerRegistrar {}
}
