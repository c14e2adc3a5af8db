// Stand-in for FML's ModConfig: a config spec of a mod and its file name.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec, String modId) {
    public enum Type { COMMON, CLIENT, SERVER }

    public String getFileName() { return modId + "-" + type.name().toLowerCase(java.util.Locale.ROOT) + ".toml"; }
}
