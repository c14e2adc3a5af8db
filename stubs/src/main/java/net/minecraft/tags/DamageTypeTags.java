// Stand-in for Minecraft's DamageTypeTags, with the members the vanilla tag data gives them.
package net.minecraft.tags;

import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    /** is_explosion */
    public static final TagKey<DamageType> f_268415_ = new TagKey<>(new ResourceLocation("is_explosion"));
    /** bypasses_invulnerability */
    public static final TagKey<DamageType> f_268738_ = new TagKey<>(new ResourceLocation("bypasses_invulnerability"));

    /**
     * Membership is fixed here, while the game reads tag members from data packs.
     */
    static final Map<TagKey<DamageType>, Set<String>> MEMBERS = Map.of(
            f_268415_, Set.of("minecraft:explosion", "minecraft:player_explosion", "minecraft:fireworks"),
            f_268738_, Set.of("minecraft:out_of_world", "minecraft:generic_kill"));

    public static boolean contains(TagKey<DamageType> tag, ResourceLocation type) {
        return MEMBERS.getOrDefault(tag, Set.of()).contains(type.toString());
    }

    private DamageTypeTags() {}
}
