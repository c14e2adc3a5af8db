// Stand-in for GeckoLib's GeoModel: names an animatable's geometry, texture and animation, and loads the geometry's bones from the classpath.
package software.bernie.geckolib.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final Map<ResourceLocation, Map<String, GeoBone>> baked = new ConcurrentHashMap<>();

    public abstract ResourceLocation getModelResource(T animatable);
    public abstract ResourceLocation getTextureResource(T animatable);
    public abstract ResourceLocation getAnimationResource(T animatable);

    /** The bones of the geometry at assets/namespace/path, by name; read once per model. */
    public Map<String, GeoBone> getBakedModel(ResourceLocation location) {
        // Geometry is read from the classpath on first request and kept for the run; GeckoLib
        // instead bakes models from its cache on each resource reload and returns a BakedGeoModel,
        // not a name map.
        return baked.computeIfAbsent(location, this::load);
    }

    private Map<String, GeoBone> load(ResourceLocation location) {
        String path = "assets/" + location.m_135827_() + "/" + location.m_135815_();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing geometry " + location + " (" + path + ")");
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Map<String, GeoBone> bones = new LinkedHashMap<>();
            for (JsonElement geometry : root.getAsJsonArray("minecraft:geometry")) {
                for (JsonElement bone : geometry.getAsJsonObject().getAsJsonArray("bones")) {
                    String name = bone.getAsJsonObject().get("name").getAsString();
                    bones.put(name, new GeoBone(name));
                }
            }
            return Collections.unmodifiableMap(bones);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read geometry " + location, e);
        }
    }
}
