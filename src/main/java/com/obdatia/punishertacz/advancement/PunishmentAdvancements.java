package com.obdatia.punishertacz.advancement;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Grants the mod's advancements, data/punishment_gear/advancements/*.json. Only server players get
 * them, and one already done is left alone.
 */
public final class PunishmentAdvancements {
    private PunishmentAdvancements() {}

    public static void onLastStand(Player player) {
        grant(player, "last_stand");
    }

    public static void onPaint(Player player) {
        grant(player, "paint");
    }

    /** Every table output counts the same; outputId names what was crafted. */
    public static void onTableCraft(Player player, String outputId) {
        grant(player, "table_craft");
    }

    public static void grant(Player player, String id) {
        if (!(player instanceof ServerPlayer serverPlayer)) return;
        Advancement advancement = serverPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation("punishment_gear", id));
        if (advancement == null) return;
        AdvancementProgress progress = serverPlayer.m_8960_().m_135996_(advancement);
        if (progress.m_8193_()) return;
        for (String criterion : progress.m_8219_()) {
            serverPlayer.m_8960_().m_135988_(advancement, criterion);
        }
    }
}
