// Stand-in for Forge's BuildCreativeModeTabContentsEvent: posted on the mod bus while a tab's entries are built.
package net.minecraftforge.event;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event implements CreativeModeTab.Output {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final CreativeModeTab.Output output;

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey, CreativeModeTab.Output output) {
        this.tabKey = tabKey;
        this.output = output;
    }

    public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }

    /**
     * Stacks go straight to the wrapped output; Forge's event keeps them in an editable map.
     */
    @Override public void m_246342_(ItemStack stack) { output.m_246342_(stack); }

    public void accept(Supplier<? extends ItemLike> item) { m_246326_(item.get()); }
}
