// Stand-in for Curios' CuriosApi: slot types from the mods' data files, stacks kept per entity, worn items ticked.
package top.theillusivec4.curios.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.NonNullList;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fml.ModList;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class CuriosApi {
    private static final Map<LivingEntity, Inventory> INVENTORIES = new WeakHashMap<>();
    private static Map<String, Integer> slotSizes;
    private static Map<String, java.util.Set<String>> slotsByEntity;

    private CuriosApi() {}

    /**
     * Slot data is read once and never reloaded, and stacks live only in memory per entity,
     * whereas Curios loads slots from data packs on each reload and keeps the inventory as a saved
     * entity capability.
     */
    public static synchronized LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        loadSlots();
        java.util.Set<String> slots = slotsByEntity.get(entity.m_20078_());
        if (slots == null) return LazyOptional.empty();
        Inventory inventory = INVENTORIES.computeIfAbsent(entity, e -> new Inventory(e, slots));
        return LazyOptional.of(() -> inventory);
    }

    /** Curios' tick: every worn curio item ticks once per game tick. */
    public static void tick(LivingEntity entity) {
        getCuriosInventory(entity).ifPresent(handler -> handler.getCurios().forEach((id, slots) -> {
            for (int i = 0; i < slots.getSlots(); i++) {
                ItemStack stack = slots.getStacks().getStackInSlot(i);
                // Every slot is reported as non-cosmetic and visible, unlike Curios, which takes
                // these from the slot's cosmetic row and render toggle.
                if (stack.m_41720_() instanceof ICurioItem curio) curio.curioTick(new SlotContext(id, entity, i, false, true), stack);
            }
        }));
    }

    private static void loadSlots() {
        if (slotSizes != null) return;
        slotSizes = new LinkedHashMap<>();
        slotsByEntity = new LinkedHashMap<>();
        for (String ns : ModList.get().ids()) {
            ResourceManager.list("data/" + ns + "/curios/slots", ".json").forEach((id, text) -> {
                JsonObject json = JsonParser.parseString(text).getAsJsonObject();
                slotSizes.put(id, json.has("size") ? json.get("size").getAsInt() : 1);
            });
            ResourceManager.list("data/" + ns + "/curios/entities", ".json").values().forEach(text -> {
                JsonObject json = JsonParser.parseString(text).getAsJsonObject();
                for (JsonElement entity : json.getAsJsonArray("entities")) {
                    for (JsonElement slot : json.getAsJsonArray("slots")) {
                        slotsByEntity.computeIfAbsent(entity.getAsString(), k -> new java.util.LinkedHashSet<>()).add(slot.getAsString());
                    }
                }
            });
        }
    }

    private static final class Inventory implements ICuriosItemHandler {
        private final LivingEntity entity;
        private final Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();

        Inventory(LivingEntity entity, java.util.Set<String> slots) {
            this.entity = entity;
            for (String id : slots) {
                Integer size = slotSizes.get(id);
                if (size != null) curios.put(id, new Stacks(size));
            }
        }

        @Override public Map<String, ICurioStacksHandler> getCurios() { return curios; }

        @Override
        public Optional<SlotResult> findCurio(String identifier, int index) {
            ICurioStacksHandler handler = curios.get(identifier);
            if (handler == null || index < 0 || index >= handler.getSlots()) return Optional.empty();
            ItemStack stack = handler.getStacks().getStackInSlot(index);
            return stack.m_41619_() ? Optional.empty() : Optional.of(new SlotResult(new SlotContext(identifier, entity, index, false, true), stack));
        }
    }

    private static final class Stacks implements ICurioStacksHandler, IDynamicStackHandler {
        private final NonNullList<ItemStack> stacks;

        Stacks(int size) { this.stacks = NonNullList.m_122780_(size, ItemStack.f_41583_); }

        @Override public int getSlots() { return stacks.size(); }
        @Override public IDynamicStackHandler getStacks() { return this; }
        @Override public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }
        @Override public void setStackInSlot(int slot, ItemStack stack) { stacks.set(slot, stack); }
    }
}
