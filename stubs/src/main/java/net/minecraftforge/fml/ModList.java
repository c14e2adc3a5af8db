// Stand-in for FML's ModList: the ids of the loaded mods.
package net.minecraftforge.fml;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ModList {
    private static ModList instance = new ModList(Set.of());
    private final Set<String> ids;

    private ModList(Collection<String> ids) { this.ids = new LinkedHashSet<>(ids); }

    public static ModList get() { return instance; }

    /**
     * FML builds its list from mod files, not bare ids.
     */
    public static ModList of(Collection<String> ids) {
        instance = new ModList(ids);
        return instance;
    }

    public boolean isLoaded(String modid) { return ids.contains(modid); }

    public Set<String> ids() { return Set.copyOf(ids); }
}
