// Stand-in for GeckoLib's AnimatableInstanceCache: the animation state of an animatable, of which nothing is played here.
package software.bernie.geckolib.core.animatable.instance;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableInstanceCache {
    public AnimatableInstanceCache(GeoAnimatable animatable) {}
}
