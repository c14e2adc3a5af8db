// Stand-in for GeckoLib's AnimatableInstanceCache: one animation manager per instance id of an animatable.
package software.bernie.geckolib.core.animatable.instance;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;

public class AnimatableInstanceCache {
    private final GeoAnimatable animatable;
    private final Map<Long, AnimatableManager<?>> managers = new ConcurrentHashMap<>();

    public AnimatableInstanceCache(GeoAnimatable animatable) {
        this.animatable = animatable;
    }

    public GeoAnimatable getAnimatable() { return animatable; }

    public AnimatableManager<?> getManagerForId(long id) {
        return managers.computeIfAbsent(id, i -> new AnimatableManager<>(animatable));
    }
}
