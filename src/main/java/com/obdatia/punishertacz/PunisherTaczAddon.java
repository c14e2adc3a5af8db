/*
 * Mod entry point that Forge constructs once at load. The constructor hands each deferred register
 * to the mod event bus and registers the common config spec. It then subscribes four handler
 * classes to the game event bus, starts the compat bridges and network channels, and prints the
 * compat state it found.
 */
package com.obdatia.punishertacz;

import com.obdatia.punishertacz.compat.CompatManager;
import com.obdatia.punishertacz.compat.PalladiumCompatBridge;
import com.obdatia.punishertacz.compat.SatsuCompatBridge;
import com.obdatia.punishertacz.compat.TaczCompatBridge;
import com.obdatia.punishertacz.config.PunisherConfig;
import com.obdatia.punishertacz.event.BloodVestHandler;
import com.obdatia.punishertacz.event.CorePlateEffectsHandler;
import com.obdatia.punishertacz.event.LastStandHandler;
import com.obdatia.punishertacz.event.PlateEquipHandler;
import com.obdatia.punishertacz.network.PlateNetworking;
import com.obdatia.punishertacz.network.TableNetworking;
import com.obdatia.punishertacz.registry.ModBlocks;
import com.obdatia.punishertacz.registry.ModCreativeTab;
import com.obdatia.punishertacz.registry.ModEffects;
import com.obdatia.punishertacz.registry.ModItems;
import com.obdatia.punishertacz.registry.ModSounds;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(PunisherTaczAddon.MODID)
public class PunisherTaczAddon {

    public static final String MODID = "punishment_gear";

    public PunisherTaczAddon() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Each DeferredRegister only queues its entries here, and the mod bus creates them during
        // its registry events, so these calls belong in the constructor.
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModBlocks.BLOCK_ITEMS.register(modBus);
        ModCreativeTab.TABS.register(modBus);
        ModEffects.EFFECTS.register(modBus);
        ModSounds.SOUNDS.register(modBus);

        // A COMMON config is loaded on both the client and the server, so the values in
        // PunisherConfig.SPEC apply to either side.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, PunisherConfig.SPEC);

        // Passing the class rather than an instance subscribes only its static @SubscribeEvent
        // methods.
        MinecraftForge.EVENT_BUS.register(LastStandHandler.class);
        MinecraftForge.EVENT_BUS.register(BloodVestHandler.class);
        MinecraftForge.EVENT_BUS.register(PlateEquipHandler.class);
        MinecraftForge.EVENT_BUS.register(CorePlateEffectsHandler.class);

        // The bridges read the mod list, which exists before construction; TaCZ's bridge registers
        // BulletDamageHandler only when TaCZ is loaded. Satsu's bridge reads Palladium's state.
        TaczCompatBridge.initialize();
        PalladiumCompatBridge.initialize();
        SatsuCompatBridge.initialize();
        PlateNetworking.register();
        TableNetworking.register();
        // Runs after all three bridges initialize, so the logged states reflect their checks;
        // Punchy has no bridge call here.
        System.out.println("[Punishment Gear] Compat: TaCZ " + CompatManager.taczState()
                + ", Palladium " + CompatManager.palladiumState() + ", Satsu " + CompatManager.satsuState()
                + ", Punchy " + CompatManager.punchyState());
    }
}
