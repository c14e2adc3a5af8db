/*
 * Builds the white paint can item and three can sounds when Forge fires RegisterEvent, and puts
 * the can into a creative tab. Each RegisterEvent carries one registry, so onRegister checks which
 * registry it got and fills the matching static fields. Those fields stay null until then, which
 * is why the tab hook and other classes check for null before using them.
 */
package com.obdatia.punishertacz.paint;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Registers items and sounds for the paint-can feature via the Forge
 * RegisterEvent.
 */
@Mod.EventBusSubscriber(modid = "punishment_gear", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class PaintFeatureRegistrar {

    /**
     * Namespace for every id below; the interaction handler's subscriber annotation reads it too.
     */
    public static final String MODID = "punishment_gear";

    public static final ResourceLocation CAN_ID     = new ResourceLocation(MODID, "white_paint_can");
    public static final ResourceLocation PRESS_ID   = new ResourceLocation(MODID, "paint_can_press");
    public static final ResourceLocation SPRAY_ID   = new ResourceLocation(MODID, "paint_can_spray");
    public static final ResourceLocation RELEASE_ID = new ResourceLocation(MODID, "paint_can_release");

    /**
     * Null until the item registry event runs; the handler returns early while this is null.
     */
    public static Item      WHITE_PAINT_CAN;
    public static SoundEvent CAN_PRESS;
    public static SoundEvent CAN_SPRAY;
    public static SoundEvent CAN_RELEASE;

    private PaintFeatureRegistrar() {}

    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        IForgeRegistry<?> registry = event.getForgeRegistry();
        // Identity comparison decides which registry this event carries, so each helper runs only
        // for its own registry.
        if (registry == ForgeRegistries.ITEMS) {
            registerItems((IForgeRegistry<Item>) registry);
        } else if (registry == ForgeRegistries.SOUND_EVENTS) {
            registerSounds((IForgeRegistry<SoundEvent>) registry);
        }
    }

    private static void registerItems(IForgeRegistry<Item> items) {
        Item.Properties props = new Item.Properties()
                .m_41503_(1)
                .m_41486_();
        WHITE_PAINT_CAN = new Item(props);
        items.register(CAN_ID, WHITE_PAINT_CAN);
    }

    private static void registerSounds(IForgeRegistry<SoundEvent> sounds) {
        // Each sound is built from the same id it is registered under, so the two always stay
        // paired.
        CAN_PRESS   = SoundEvent.m_262824_(PRESS_ID);
        CAN_SPRAY   = SoundEvent.m_262824_(SPRAY_ID);
        CAN_RELEASE = SoundEvent.m_262824_(RELEASE_ID);
        sounds.register(PRESS_ID,   CAN_PRESS);
        sounds.register(SPRAY_ID,   CAN_SPRAY);
        sounds.register(RELEASE_ID, CAN_RELEASE);
    }

    @SubscribeEvent
    public static void onCreativeTab(BuildCreativeModeTabContentsEvent event) {
        // Skips tab building if the can was never assigned.
        if (WHITE_PAINT_CAN == null) return;
        // Matches on the key's string form containing the tab id, so any key whose text includes
        // it gets the can.
        if (String.valueOf(event.getTabKey()).contains("punishment_gear:gear_tab")) {
            event.accept(() -> WHITE_PAINT_CAN);
        }
    }
}
