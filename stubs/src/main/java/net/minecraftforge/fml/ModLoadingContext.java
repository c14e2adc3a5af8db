// Stand-in for FML's ModLoadingContext: the mod being constructed, its event bus and the configs it registers.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public final class ModLoadingContext {
    private static ModLoadingContext current;
    private final String modId;
    private final IEventBus modBus;
    private final List<ModConfig> configs = new ArrayList<>();

    public ModLoadingContext(String modId, IEventBus modBus) {
        this.modId = modId;
        this.modBus = modBus;
        // The newest context becomes current for all threads, whereas FML keeps the current
        // context per thread.
        current = this;
    }

    public static ModLoadingContext get() { return current; }

    public IEventBus modBus() { return modBus; }
    public List<ModConfig> configs() { return configs; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, modId));
    }
}
