/*
 * Handles a server-side crafting request for a punishment table recipe. The player must stand near
 * a table block; the recipe's ingredients are then counted across the inventory and removed, and
 * the output is dropped as item entities at the player. Ingredient ids that repeat within a recipe
 * are merged, so checks and removal treat each distinct item once with its summed count.
 */
package com.obdatia.punishertacz.table;

import com.obdatia.punishertacz.advancement.PunishmentAdvancements;
import com.obdatia.punishertacz.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public final class PunishmentTableCrafting {
    private PunishmentTableCrafting() {}

    public static void craft(ServerPlayer player, int recipeIndex) {
        craftAction(player, recipeIndex, false);
    }

    /**
     * Returns -1 when the player is null, the index is out of range, no table is near or the
     * output id is unknown. Returns 0 when ingredients fall short, and otherwise the number of
     * crafts made.
     */
    public static int craftAction(ServerPlayer player, int recipeIndex, boolean max) {
        PunishmentTableRecipes.RecipeDef recipe = PunishmentTableRecipes.byId(recipeIndex);

        if (player == null || recipe == null || !isNearTable(player)) {
            return -1;
        }

        Item output = item(recipe.outputId);
        if (output == null) {
            return -1;
        }

        Inventory inv = player.m_150109_();
        int amount = 1;

        // When m_7500_ is true, nothing is counted or taken and amount stays 1.
        if (!player.m_7500_()) {
            int possible = maxCraftable(inv, recipe);
            if (possible <= 0) {
                return 0;
            }

            // With max set, all possible crafts run at once. For Kevlar with 10 string, 12 leather
            // and 5 obsidian that is min(10/4, 12/4, 5/1) = 2.
            amount = max ? possible : 1;

            // Every distinct ingredient is verified before any is removed, so a shortfall returns
            // 0 with the inventory unchanged.
            for (int i = 0; i < recipe.ingredients.length; i++) {
                PunishmentTableRecipes.IngredientDef ing = recipe.ingredients[i];
                if (!isDuplicateBefore(recipe, i)) {
                    int totalNeeded = totalRequired(recipe, ing.itemId) * amount;
                    Item item = item(ing.itemId);
                    if (item == null || count(inv, item) < totalNeeded) {
                        return 0;
                    }
                }
            }

            for (int i = 0; i < recipe.ingredients.length; i++) {
                PunishmentTableRecipes.IngredientDef ing = recipe.ingredients[i];
                if (!isDuplicateBefore(recipe, i)) {
                    remove(inv, item(ing.itemId), totalRequired(recipe, ing.itemId) * amount);
                }
            }
        }

        Level level = player.m_9236_();
        if (!level.f_46443_) {
            // Spawns one entity per craft, each carrying outputCount items, so two Kevlar crafts
            // drop two stacks of 2.
            for (int i = 0; i < amount; i++) {
                ItemStack stack = new ItemStack(output, recipe.outputCount);
                ItemEntity entity = new ItemEntity(
                    level,
                    player.m_20185_(),
                    player.m_20186_() + 0.5D,
                    player.m_20189_(),
                    stack
                );
                entity.m_32010_(0);
                level.m_7967_(entity);
            }
        }

        player.f_36095_.m_182423_();

        // Reached for creative and survival crafts alike, after the drops are spawned.
        PunishmentAdvancements.onTableCraft(
            player,
            recipe.outputId
        );

        return amount;
    }

    /**
     * Takes the minimum of available divided by needed over the distinct ingredients. An unknown
     * item or a non-positive summed count returns 0, and a recipe with no ingredients leaves
     * MAX_VALUE, which is also mapped to 0.
     */
    private static int maxCraftable(Inventory inv, PunishmentTableRecipes.RecipeDef recipe) {
        int possible = Integer.MAX_VALUE;

        for (int i = 0; i < recipe.ingredients.length; i++) {
            PunishmentTableRecipes.IngredientDef ing = recipe.ingredients[i];

            if (isDuplicateBefore(recipe, i)) {
                continue;
            }

            Item item = item(ing.itemId);
            int neededPerCraft = totalRequired(recipe, ing.itemId);

            if (item == null || neededPerCraft <= 0) {
                return 0;
            }

            int available = count(inv, item);
            possible = Math.min(possible, available / neededPerCraft);
        }

        if (possible == Integer.MAX_VALUE) {
            return 0;
        }

        return Math.max(0, possible);
    }

    /**
     * Sums the counts of every entry with this id, so a recipe listing the same item twice needs
     * both amounts per craft.
     */
    private static int totalRequired(PunishmentTableRecipes.RecipeDef recipe, String itemId) {
        int total = 0;

        for (PunishmentTableRecipes.IngredientDef ing : recipe.ingredients) {
            if (itemId.equals(ing.itemId)) {
                total += ing.count;
            }
        }

        return total;
    }

    /**
     * True when an earlier entry has the same id, which lets the loops handle each distinct item
     * only at its first occurrence.
     */
    private static boolean isDuplicateBefore(PunishmentTableRecipes.RecipeDef recipe, int index) {
        String itemId = recipe.ingredients[index].itemId;

        for (int i = 0; i < index; i++) {
            if (itemId.equals(recipe.ingredients[i].itemId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Scans the 9 by 5 by 9 box, 405 positions, around the player's block position and stops at
     * the first table block found.
     */
    private static boolean isNearTable(ServerPlayer player) {
        Block table = ModBlocks.PUNISHMENT_TABLE.get();
        BlockPos center = player.m_20183_();
        Level level = player.m_9236_();

        for (int y = -2; y <= 2; y++) {
            for (int x = -4; x <= 4; x++) {
                for (int z = -4; z <= 4; z++) {
                    if (level.m_8055_(center.m_7918_(x, y, z)).m_60734_() == table) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Any exception from building the location, such as one from a malformed id, becomes null,
     * which callers treat as an unknown item.
     */
    private static Item item(String id) {
        try {
            return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Counts only stacks in the f_35974_ list, skipping empty stacks and other items.
     */
    private static int count(Inventory inv, Item item) {
        if (inv == null || item == null || inv.f_35974_ == null) {
            return 0;
        }

        int total = 0;

        for (ItemStack stack : inv.f_35974_) {
            if (stack != null && !stack.m_41619_() && stack.m_41720_() == item) {
                total += stack.m_41613_();
            }
        }

        return total;
    }

    /**
     * Shrinks matching stacks in list order until the amount is met. If too few exist, it takes
     * what it finds without reporting the shortfall, which craftAction rules out by checking
     * first.
     */
    private static void remove(Inventory inv, Item item, int amount) {
        if (inv == null || item == null || amount <= 0) {
            return;
        }

        int remaining = amount;

        for (ItemStack stack : inv.f_35974_) {
            if (remaining <= 0) {
                break;
            }

            if (stack == null || stack.m_41619_() || stack.m_41720_() != item) {
                continue;
            }

            int removeFromStack = Math.min(remaining, stack.m_41613_());
            stack.m_41774_(removeFromStack);
            remaining -= removeFromStack;
        }
    }
}
