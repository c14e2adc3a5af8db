// Stand-in for Forge's IForgeRegistry.
package net.minecraftforge.registries;

import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Declares only a few of Forge's IForgeRegistry methods.
 */
public interface IForgeRegistry<V> {
    ResourceKey<?> getRegistryKey();

    void register(ResourceLocation key, V value);

    void register(String key, V value);

    @Nullable V getValue(ResourceLocation key);

    @Nullable ResourceLocation getKey(V value);

    boolean containsKey(ResourceLocation key);

    Set<Map.Entry<ResourceLocation, V>> getEntries();
}
