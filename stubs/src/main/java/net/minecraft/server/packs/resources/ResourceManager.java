// Stand-in for Minecraft's resource manager: lists the data files under a folder of the classpath, folders and jars alike.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class ResourceManager {
    private ResourceManager() {}

    /** Files ending in suffix below folder, by their path relative to it without the suffix, with their text. */
    public static TreeMap<String, String> list(String folder, String suffix) {
        TreeMap<String, String> out = new TreeMap<>();
        try {
            // Reads each classpath root holding the folder; the game's resource manager lists
            // resources through its loaded packs instead.
            Enumeration<URL> roots = ResourceManager.class.getClassLoader().getResources(folder);
            for (URL root : Collections.list(roots)) {
                if (root.getProtocol().equals("file")) {
                    Path dir = Paths.get(root.toURI());
                    try (Stream<Path> files = Files.walk(dir)) {
                        for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                            String name = dir.relativize(file).toString().replace('\\', '/');
                            if (name.endsWith(suffix)) out.put(name.substring(0, name.length() - suffix.length()), Files.readString(file));
                        }
                    }
                } else if (root.openConnection() instanceof JarURLConnection jar) {
                    JarFile file = jar.getJarFile();
                    for (JarEntry entry : Collections.list(file.entries())) {
                        String name = entry.getName();
                        if (name.startsWith(folder + "/") && name.endsWith(suffix) && !entry.isDirectory()) {
                            try (InputStream in = file.getInputStream(entry)) {
                                out.put(name.substring(folder.length() + 1, name.length() - suffix.length()), new String(in.readAllBytes(), StandardCharsets.UTF_8));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }
}
