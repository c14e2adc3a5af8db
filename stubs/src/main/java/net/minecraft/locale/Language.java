// Stand-in for Minecraft's Language: the en_us.json lang files of the game and of every loaded mod.
package net.minecraft.locale;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonParser;

import net.minecraftforge.fml.ModList;

public final class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> entries = new HashMap<>();
    private final Set<String> loaded = new LinkedHashSet<>();

    public static Language m_128107_() { return INSTANCE; }

    /** Unknown keys show as the key. */
    public synchronized String m_6834_(String key) {
        // Lang files load lazily on lookup, for mod ids plus minecraft, from the classpath, not at
        // resource reload as in Minecraft.
        Set<String> namespaces = new LinkedHashSet<>(ModList.get().ids());
        namespaces.add("minecraft");
        for (String ns : namespaces) {
            if (loaded.add(ns)) load(ns);
        }
        return entries.getOrDefault(key, key);
    }

    private void load(String namespace) {
        try {
            for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json"))) {
                try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(in).getAsJsonObject().entrySet()
                            .forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
