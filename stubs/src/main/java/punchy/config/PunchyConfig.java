// Stand-in for Punchy's PunchyConfig: the on/off switch and the item blacklist.
package punchy.config;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class PunchyConfig {
    private static final Set<Item> BLACKLIST = ConcurrentHashMap.newKeySet();
    private static volatile boolean modEnabled = true;

    private PunchyConfig() {}

    public static boolean isModEnabled() { return modEnabled; }
    public static void setModEnabled(boolean enabled) { modEnabled = enabled; }

    public static boolean isItemBlacklisted(ItemStack stack) { return BLACKLIST.contains(stack.m_41720_()); }
    public static void blacklist(Item item) { BLACKLIST.add(item); }
}
