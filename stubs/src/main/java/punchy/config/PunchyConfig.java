// Stand-in for Punchy's PunchyConfig: the on/off switch; the item blacklist is empty here.
package punchy.config;

import net.minecraft.world.item.ItemStack;

public final class PunchyConfig {
    private static volatile boolean modEnabled = true;

    private PunchyConfig() {}

    public static boolean isModEnabled() { return modEnabled; }
    public static void setModEnabled(boolean enabled) { modEnabled = enabled; }

    public static boolean isItemBlacklisted(ItemStack stack) { return false; }
}
