/*
 * Defines the fixed list of punishment table recipes as plain data. Each recipe names an output
 * item id and count, a category, and ingredient ids with counts. Lookups go by array position
 * through byId or by category through byCategory, and PunishmentTableCrafting resolves the id
 * strings against the item registry when crafting.
 */
package com.obdatia.punishertacz.table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PunishmentTableRecipes {
    private PunishmentTableRecipes() {}

    private static final String MODID = "punishment_gear";

    /**
     * Category codes are stored in RecipeDef.category and matched by byCategory; a code with no
     * recipes yields an empty list.
     */
    public static final int MATERIALS = 0;
    public static final int EQUIPMENT = 1;
    public static final int PLATES = 2;

    /**
     * Item ids are full namespace:path strings, resolved only at craft time.
     */
    public static final class IngredientDef {
        public final String itemId;
        public final int count;

        public IngredientDef(String itemId, int count) {
            this.itemId = itemId;
            this.count = count;
        }
    }

    /**
     * byId never reads a recipe's id field and instead indexes ALL by position, so each id must
     * equal its recipe's position in ALL.
     */
    public static final class RecipeDef {
        public final int id;
        public final int category;
        public final String label;
        public final String outputId;
        public final int outputCount;
        public final IngredientDef[] ingredients;

        RecipeDef(
            int id,
            int category,
            String label,
            String outputId,
            int outputCount,
            IngredientDef... ingredients
        ) {
            this.id = id;
            this.category = category;
            this.label = label;
            this.outputId = outputId;
            this.outputCount = outputCount;
            this.ingredients = ingredients;
        }
    }

    private static IngredientDef ingredient(String id, int count) {
        return new IngredientDef(id, count);
    }

    /**
     * Order matters, because positions 0 to 9 are the recipe indexes craftAction receives. The
     * iron, gold and diamond plate tiers each consume the plate below plus eight of their metal or
     * gem. The netherite tier takes the diamond plate, a smithing template and one ingot.
     */
    public static final RecipeDef[] ALL = new RecipeDef[] {
        new RecipeDef(
            0,
            MATERIALS,
            "Kevlar",
            MODID + ":kevlar",
            2,
            ingredient("minecraft:string", 4),
            ingredient("minecraft:leather", 4),
            ingredient("minecraft:obsidian", 1)
        ),
        new RecipeDef(
            1,
            MATERIALS,
            "White Paint Can",
            MODID + ":white_paint_can",
            1,
            ingredient("minecraft:iron_ingot", 1),
            ingredient("minecraft:white_dye", 2),
            ingredient("minecraft:gunpowder", 1)
        ),

        new RecipeDef(
            2,
            EQUIPMENT,
            "Born Again Vest",
            MODID + ":tactical_vest",
            1,
            ingredient(MODID + ":kevlar", 6),
            ingredient("minecraft:obsidian", 1),
            ingredient("minecraft:iron_ingot", 1)
        ),
        new RecipeDef(
            3,
            EQUIPMENT,
            "Born Again Pants",
            MODID + ":combat_pants",
            1,
            ingredient(MODID + ":kevlar", 4),
            ingredient("minecraft:iron_ingot", 1),
            ingredient("minecraft:obsidian", 2)
        ),
        new RecipeDef(
            4,
            EQUIPMENT,
            "Born Again Boots",
            MODID + ":tactical_boots",
            1,
            ingredient("minecraft:leather", 2),
            ingredient("minecraft:obsidian", 2)
        ),

        new RecipeDef(
            5,
            PLATES,
            "Ballistic Plate",
            MODID + ":ballistic_plate",
            1,
            ingredient("minecraft:iron_ingot", 6),
            ingredient("minecraft:leather", 2),
            ingredient("minecraft:obsidian", 1)
        ),
        new RecipeDef(
            6,
            PLATES,
            "Iron Ballistic Plate",
            MODID + ":ballistic_plate_iron",
            1,
            ingredient("minecraft:iron_ingot", 8),
            ingredient(MODID + ":ballistic_plate", 1)
        ),
        new RecipeDef(
            7,
            PLATES,
            "Gold Ballistic Plate",
            MODID + ":ballistic_plate_gold",
            1,
            ingredient("minecraft:gold_ingot", 8),
            ingredient(MODID + ":ballistic_plate_iron", 1)
        ),
        new RecipeDef(
            8,
            PLATES,
            "Diamond Ballistic Plate",
            MODID + ":ballistic_plate_diamond",
            1,
            ingredient("minecraft:diamond", 8),
            ingredient(MODID + ":ballistic_plate_gold", 1)
        ),
        new RecipeDef(
            9,
            PLATES,
            "Netherite Ballistic Plate",
            MODID + ":ballistic_plate_netherite",
            1,
            ingredient("minecraft:netherite_upgrade_smithing_template", 1),
            ingredient(MODID + ":ballistic_plate_diamond", 1),
            ingredient("minecraft:netherite_ingot", 1)
        )
    };

    /**
     * Returns null for any index outside 0 to ALL.length - 1, which craftAction turns into -1.
     */
    public static RecipeDef byId(int id) {
        if (id < 0 || id >= ALL.length) {
            return null;
        }

        return ALL[id];
    }

    /**
     * Builds a new list in ALL order on each call and wraps it read-only, so callers cannot add to
     * it. For EQUIPMENT it holds recipes 2, 3 and 4.
     */
    public static List<RecipeDef> byCategory(int category) {
        ArrayList<RecipeDef> out = new ArrayList<>();

        for (RecipeDef recipe : ALL) {
            if (recipe.category == category) {
                out.add(recipe);
            }
        }

        return Collections.unmodifiableList(out);
    }
}
