// Stand-in for Minecraft's Advancement: an id, its criteria and its display title.
package net.minecraft.advancements;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public record Advancement(ResourceLocation m_138327_, Set<String> criteria, String titleKey) {
}
