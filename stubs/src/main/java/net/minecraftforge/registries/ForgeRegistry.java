// Stand-in for Forge's registry: ids to values and back, in registration order.
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<?> key;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> ids = new IdentityHashMap<>();

    public ForgeRegistry(String name) {
        this.key = ResourceKey.m_135788_(new ResourceLocation(name));
    }

    @Override public ResourceKey<?> getRegistryKey() { return key; }

    @Override
    public synchronized void register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key);
        byId.put(id, value);
        ids.put(value, id);
    }

    @Override public void register(String id, V value) { register(new ResourceLocation(id), value); }
    @Override @Nullable public V getValue(ResourceLocation id) { return byId.get(id); }
    @Override @Nullable public ResourceLocation getKey(V value) { return ids.get(value); }
    @Override public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
    @Override public Set<Map.Entry<ResourceLocation, V>> getEntries() { return byId.entrySet(); }
}
