// Stand-in for FML's loader: builds the mod list, constructs the mod, wires its subscribers, fires registration, loads its config.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class StandInHost {
    /** The mods the stand-in jar itself provides. */
    private static final List<String> BUILT_IN = List.of("minecraft", "forge", "curios", "geckolib");
    private static final List<String> VANILLA_ITEMS = List.of("string", "leather", "obsidian", "iron_ingot", "white_dye", "gunpowder",
            "gold_ingot", "diamond", "netherite_upgrade_smithing_template", "netherite_ingot", "enchanted_book");

    private StandInHost() {}

    /** What loading gave: the mod id, its mod bus and the config files written. */
    public record Loaded(String modId, IEventBus modBus, List<Path> configFiles) {}

    /** Settings: standin.gameDir (the game folder, default "run") and standin.mods (optional mods to name present, comma separated). */
    public static void main(String[] args) {
        Path gameDir = Paths.get(System.getProperty("standin.gameDir", "run"));
        List<String> optional = Arrays.stream(System.getProperty("standin.mods", "").split(",")).filter(s -> !s.isBlank()).toList();
        Loaded loaded = load(gameDir, optional);
        System.out.println("Mods: " + ModList.get().ids());
        for (IForgeRegistry<?> registry : ForgeRegistries.ALL) {
            List<String> ids = registry.getEntries().stream().map(Map.Entry::getKey)
                    .filter(id -> id.m_135827_().equals(loaded.modId())).map(ResourceLocation::m_135815_).toList();
            System.out.println(registry.getRegistryKey().m_135782_() + ": " + ids.size() + " under " + loaded.modId() + " " + ids);
        }
        for (Map.Entry<ResourceLocation, CreativeModeTab> tab : ForgeRegistries.CREATIVE_MODE_TABS.getEntries()) {
            System.out.println("Tab " + tab.getKey() + " \"" + tab.getValue().m_40786_().getString() + "\": "
                    + tab.getValue().m_261235_().stream().map(s -> s.m_41720_().toString()).toList());
        }
        loaded.configFiles().forEach(file -> System.out.println("Config: " + file.toAbsolutePath()));
    }

    public static Loaded load(Path gameDir, Collection<String> optionalMods) {
        Set<String> ids = new LinkedHashSet<>(BUILT_IN);
        URL modsToml = StandInHost.class.getClassLoader().getResource("META-INF/mods.toml");
        if (modsToml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        String modId;
        try (InputStream in = modsToml.openStream()) {
            List<Config> mods = new TomlParser().parse(in).get("mods");
            // Only this first entry's mod is constructed below, though every listed modId counts
            // as loaded, while FML constructs each mod in the file.
            modId = mods.get(0).get("modId");
            mods.forEach(m -> ids.add(m.get("modId")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // These ids are only named as loaded; none of their code is read or run.
        ids.addAll(optionalMods);
        ModList.of(ids);
        bootstrapVanilla();

        List<Class<?>> classes = scanClasses(modsToml);
        Class<?> modClass = classes.stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId));
        EventBus modBus = new EventBus();
        ModLoadingContext context = new ModLoadingContext(modId, modBus);
        try {
            modClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct " + modClass.getName(), e.getCause() == null ? e : e.getCause());
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            // A subscriber that leaves modid unset is skipped here, while FML gives it the id of
            // the mod it belongs to.
            if (sub == null || !sub.modid().equals(modId) || !Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        ForgeRegistries.ALL.forEach(registry -> modBus.post(new RegisterEvent(registry)));

        List<Path> files = new ArrayList<>();
        for (ModConfig config : context.configs()) {
            // Every config type is loaded from the config folder, SERVER included, which Forge
            // instead keeps per world under serverconfig.
            Path file = gameDir.resolve("config").resolve(config.getFileName());
            config.spec().load(file);
            files.add(file);
        }
        ForgeRegistries.CREATIVE_MODE_TABS.getEntries().forEach(tab -> tab.getValue().m_269498_(
                new CreativeModeTab.ItemDisplayParameters(false),
                output -> modBus.post(new BuildCreativeModeTabContentsEvent(
                        ResourceKey.m_135785_(ForgeRegistries.CREATIVE_MODE_TABS.getRegistryKey(), tab.getKey()), output))));
        return new Loaded(modId, modBus, files);
    }

    /** The vanilla entries the mod looks up by id. */
    private static void bootstrapVanilla() {
        // Only these vanilla entries are registered, whereas the game registers all of its own.
        ForgeRegistries.BLOCKS.register("air", Blocks.f_50016_);
        ForgeRegistries.ITEMS.register("air", Items.f_41852_);
        // Each id gets a new plain Item rather than the game's own item object.
        VANILLA_ITEMS.forEach(id -> ForgeRegistries.ITEMS.register(id, new Item(new Item.Properties())));
        ForgeRegistries.PARTICLE_TYPES.register("cloud", new SimpleParticleType());
        ForgeRegistries.PARTICLE_TYPES.register("white_ash", new SimpleParticleType());
        ForgeRegistries.MOB_EFFECTS.register("speed", MobEffects.f_19596_);
        ForgeRegistries.MOB_EFFECTS.register("strength", MobEffects.f_19600_);
        ForgeRegistries.MOB_EFFECTS.register("regeneration", MobEffects.f_19605_);
        ForgeRegistries.MOB_EFFECTS.register("resistance", MobEffects.f_19606_);
        ForgeRegistries.MOB_EFFECTS.register("fire_resistance", MobEffects.f_19607_);
        ForgeRegistries.MOB_EFFECTS.register("hunger", MobEffects.f_19612_);
        ForgeRegistries.ENCHANTMENTS.register("mending", Enchantments.f_44962_);
        ForgeRegistries.ENCHANTMENTS.register("unbreaking", Enchantments.f_44986_);
        ForgeRegistries.ENCHANTMENTS.register("protection", Enchantments.f_44965_);
    }

    /** Every class beside the mod's mods.toml, in its folder or jar. */
    private static List<Class<?>> scanClasses(URL modsToml) {
        List<String> names = new ArrayList<>();
        try {
            if (modsToml.getProtocol().equals("file")) {
                Path root = Paths.get(modsToml.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    files.map(p -> root.relativize(p).toString().replace('\\', '/')).forEach(names::add);
                }
            } else {
                Collections.list(((JarURLConnection) modsToml.openConnection()).getJarFile().entries()).forEach(e -> names.add(e.getName()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            if (!name.endsWith(".class") || name.endsWith("module-info.class")) continue;
            try {
                // Classes are loaded but not initialized, while FML reads its scan data from
                // bytecode without loading the classes.
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, StandInHost.class.getClassLoader()));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return classes;
    }
}
