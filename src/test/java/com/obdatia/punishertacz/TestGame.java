package com.obdatia.punishertacz;

import com.obdatia.punishertacz.config.PunisherConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.loading.StandInHost;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/**
 * Loads the mod once per test JVM through the stand-in loader, in a fresh game folder, then starts a
 * server with one joined player, as single player does.
 */
public final class TestGame {
    private static StandInHost.Loaded loaded;

    public final MinecraftServer server = new MinecraftServer();
    public final ServerPlayer player = server.join("Frank", 0.5, 64, 0.5);

    private TestGame() {
        // The table packets keep one craft per game tick and read time 0 as already used.
        server.tick();
    }

    /** Loads the mod on first use (optional mods named present), then a new world. */
    public static synchronized TestGame start(String... optionalMods) {
        if (loaded == null) loaded = StandInHost.load(newGameDir(), List.of(optionalMods));
        return new TestGame();
    }

    /** Loads the mod from a game folder a test has prepared, e.g. with a config file. */
    public static synchronized void load(Path gameDir, String... optionalMods) {
        loaded = StandInHost.load(gameDir, List.of(optionalMods));
    }

    public static StandInHost.Loaded loaded() { return loaded; }

    public static Path newGameDir() {
        try {
            return Files.createTempDirectory("punishment-gear-game");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id.contains(":") ? id : "punishment_gear:" + id));
    }

    /** The entity's punishment_plate Curios slot. */
    public static IDynamicStackHandler plateSlot(LivingEntity entity) {
        return CuriosApi.getCuriosInventory(entity).resolve().get().getCurios().get("punishment_plate").getStacks();
    }

    public static boolean hasAdvancement(ServerPlayer player, String id) {
        return player.m_8960_().m_135996_(player.f_8924_.m_129889_().m_136041_(new ResourceLocation("punishment_gear", id))).m_8193_();
    }

    /** Edits one config value in the loaded TOML and reloads it, as the game reloads a config. */
    public static void config(String key, Object value) {
        Path file = loaded.configFiles().get(0);
        try {
            Files.writeString(file, Files.readString(file).replaceAll("(?m)^(\\s*)" + key + " = .*", "$1" + key + " = " + value));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        PunisherConfig.SPEC.load(file);
    }

    public ServerLevel level() { return server.m_129783_(); }

    public LocalPlayer client() { return Minecraft.m_91087_().f_91074_; }
}
