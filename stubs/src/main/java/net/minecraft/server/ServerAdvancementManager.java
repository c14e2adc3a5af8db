// Stand-in for Minecraft's ServerAdvancementManager: the advancements of data/<ns>/advancements of every loaded mod.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.fml.ModList;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

    public ServerAdvancementManager() {
        // Loads once, only from namespaces named by mod ids; the game reloads advancements from
        // every data pack namespace.
        for (String ns : ModList.get().ids()) {
            ResourceManager.list("data/" + ns + "/advancements", ".json").forEach((path, text) -> {
                JsonObject json = JsonParser.parseString(text).getAsJsonObject();
                ResourceLocation id = new ResourceLocation(ns, path);
                String title = json.has("display") ? json.getAsJsonObject("display").getAsJsonObject("title").get("translate").getAsString() : "";
                advancements.put(id, new Advancement(id, json.getAsJsonObject("criteria").keySet(), title));
            });
        }
    }

    @Nullable public Advancement m_136041_(ResourceLocation id) { return advancements.get(id); }
}
