// Stand-in for Minecraft's player Inventory: 36 slots, armour, off hand and the selected slot.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int f_35977_;

    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }

    /** Merges into matching stacks, then fills empty slots; true when all of it went in. */
    public boolean m_36054_(ItemStack stack) {
        for (ItemStack slot : f_35974_) {
            if (stack.m_41619_()) break;
            if (!slot.m_41619_() && slot.m_41720_() == stack.m_41720_() && slot.m_41783_() == null && stack.m_41783_() == null) {
                int moved = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
                slot.m_41769_(moved);
                stack.m_41774_(moved);
            }
        }
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                int moved = Math.min(stack.m_41613_(), stack.m_41741_());
                f_35974_.set(i, stack.m_255036_(moved));
                stack.m_41774_(moved);
            }
        }
        return stack.m_41619_();
    }
}
