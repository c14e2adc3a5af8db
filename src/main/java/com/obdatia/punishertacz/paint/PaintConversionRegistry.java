package com.obdatia.punishertacz.paint;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * Registers item-to-painted-item conversions for the paint-can interaction.
 *
 * New conversions are added with {@link #register}; the built-in ones are
 * registered in the static block below.
 *
 * The painted ResourceLocation must resolve to a registered Item in the
 * ForgeRegistries. If it doesn't, the conversion is skipped.
 */
public final class PaintConversionRegistry {

    /**
     * Insertion order is kept, so view() lists conversions in the order they were registered. Each
     * source id maps to exactly one painted id.
     */
    private static final Map<ResourceLocation, ResourceLocation> CONVERSIONS = new LinkedHashMap<>();

    static {
        register(
                new ResourceLocation("punishment_gear", "tactical_vest"),
                new ResourceLocation("punishment_gear", "tactical_vest_painted")
        );
    }

    private PaintConversionRegistry() {}

    public static void register(ResourceLocation source, ResourceLocation painted) {
        // Registering the same source again replaces its earlier painted id.
        CONVERSIONS.put(source, painted);
    }

    /** Returns the painted ResourceLocation for the given source id, or null if none. */
    public static ResourceLocation getPainted(ResourceLocation source) {
        return CONVERSIONS.get(source);
    }

    public static Map<ResourceLocation, ResourceLocation> view() {
        // Read-only, but it is backed by the live map, so later register calls show through it.
        return Collections.unmodifiableMap(CONVERSIONS);
    }
}
