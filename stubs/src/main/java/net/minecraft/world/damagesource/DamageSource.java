// Stand-in for Minecraft's DamageSource: a damage type (tagged as the vanilla tags say) and its cause.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final DamageType type;
    @Nullable private final Entity entity;

    public DamageSource(String typeId, @Nullable Entity entity) {
        this.type = new DamageType(new ResourceLocation(typeId));
        this.entity = entity;
    }

    public boolean m_269533_(TagKey<DamageType> tag) {
        return DamageTypeTags.contains(tag, type.id());
    }

    @Nullable public Entity m_7639_() { return entity; }
}
