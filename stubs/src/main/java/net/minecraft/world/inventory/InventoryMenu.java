// Stand-in for Minecraft's InventoryMenu; its sync to the client is the shared inventory itself.
package net.minecraft.world.inventory;

public class InventoryMenu {
    public void m_182423_() {
    }
}
