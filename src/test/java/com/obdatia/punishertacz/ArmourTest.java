/*
 * Checks the mod's armour pieces against a started TestGame: durability, defence and toughness
 * modifiers per slot, the repair material, tooltips, powder-snow walking, and the GeckoLib
 * renderers with their visible bones, textures and resource files. Each test builds stacks from
 * registry ids through TestGame.item and reads values straight off the items, so the expected
 * numbers live in the row tables at the top of each test.
 */
package com.obdatia.punishertacz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * The GeckoLib renderer and model types are cast and read without generics, hence the suppressed
 * warnings.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
class ArmourTest {
    // Each test instance starts its own game, and its player is used for the powder snow check and
    // for wearing pieces before their renderers are asked for.
    private final TestGame game = TestGame.start();

    // Adds up the amounts of every modifier the item gives this attribute in this slot, so a
    // slot-wide modifier and the piece's own one count together; a slot with none sums to 0.
    private static double sum(Item item, EquipmentSlot slot, Attribute attribute) {
        return item.m_7167_(slot).get(attribute).stream().mapToDouble(AttributeModifier::m_22218_).sum();
    }

    // Builds the tooltip as plain strings: the stack's name first, then the lines the item appends
    // with a null level and the normal tooltip flag.
    private static List<String> tooltip(String id) {
        ItemStack stack = new ItemStack(TestGame.item(id));
        List<Component> lines = new ArrayList<>(List.of(stack.m_41786_()));
        stack.m_41720_().m_7373_(stack, null, lines, TooltipFlag.f_256752_);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void piecesHaveDurabilityDefenceAndOwnToughnessInTheirSlotOnly() {
        // Each row is id, slot, durability, defence and toughness; the blood vest has twice the
        // painted vest's durability, 1120 against 560.
        Object[][] pieces = {{"tactical_vest", EquipmentSlot.CHEST, 560, 7, 4}, {"tactical_vest_painted", EquipmentSlot.CHEST, 560, 7, 4},
                {"tactical_vest_blood", EquipmentSlot.CHEST, 1120, 7, 4}, {"combat_pants", EquipmentSlot.LEGS, 560, 4, 2},
                {"tactical_boots", EquipmentSlot.FEET, 455, 2, 1}};
        // Collects toughness modifier ids across all pieces, so two pieces sharing an id would
        // show up as a smaller count.
        Set<Object> toughnessIds = new HashSet<>();
        for (Object[] p : pieces) {
            Item item = TestGame.item((String) p[0]);
            assertEquals(p[2], new ItemStack(item).m_41776_(), p[0] + " durability");
            // Every slot but the piece's own must give no modifiers at all, so the piece only
            // counts where it is worn.
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                if (slot != p[1]) {
                    assertTrue(item.m_7167_(slot).isEmpty(), p[0] + " in " + slot);
                    continue;
                }
                assertEquals(((Integer) p[3]).doubleValue(), sum(item, slot, Attributes.f_22284_), p[0] + " defence");
                assertEquals(((Integer) p[4]).doubleValue(), sum(item, slot, Attributes.f_22285_), p[0] + " toughness");
                item.m_7167_(slot).get(Attributes.f_22285_).forEach(m -> toughnessIds.add(m.m_22209_()));
            }
            // Only the base ballistic plate repairs a piece; the iron plate and kevlar must both
            // be refused.
            assertTrue(item.m_6832_(new ItemStack(item), new ItemStack(TestGame.item("ballistic_plate")))
                    && !item.m_6832_(new ItemStack(item), new ItemStack(TestGame.item("ballistic_plate_iron")))
                    && !item.m_6832_(new ItemStack(item), new ItemStack(TestGame.item("kevlar"))), p[0] + " repair");
        }
        // Slot modifier and own modifier per slot, and the three own modifiers apart: 6 ids.
        assertEquals(6, toughnessIds.size());
    }

    @Test
    void tooltipsAndPowderSnow() {
        // Plain pieces show only their name, while the painted and blood vests and the boots add
        // lines after it in the order asserted.
        assertEquals(List.of("Tactical Vest"), tooltip("tactical_vest"));
        assertEquals(List.of("Combat Pants"), tooltip("combat_pants"));
        assertEquals(List.of("Tactical Vest (Painted)", "Survives a lethal hit once a day with Last Stand, then hunger"),
                tooltip("tactical_vest_painted"));
        assertEquals(List.of("Tactical Vest (Blood)", "Last Stand twice per in-game day", "Two uses per day, kept through respawn",
                "No hunger after its Last Stand"), tooltip("tactical_vest_blood"));
        assertEquals(List.of("Tactical Boots", "Walk on powder snow"), tooltip("tactical_boots"));

        // The boots let the wearer walk on powder snow and the pants, checked the same way, do
        // not.
        ItemStack boots = new ItemStack(TestGame.item("tactical_boots"));
        assertTrue(boots.m_41720_().canWalkOnPowderedSnow(boots, game.player));
        ItemStack pants = new ItemStack(TestGame.item("combat_pants"));
        assertTrue(!pants.m_41720_().canWalkOnPowderedSnow(pants, game.player));
    }

    @Test
    void renderersShowTheSlotBonesWithTheirModelResources() {
        // Rows are id, slot, expected texture file name and the bones left visible, in the baked
        // model's order; the blood vest has no row here.
        Object[][] pieces = {{"tactical_vest", EquipmentSlot.CHEST, "tactical_vest.png", List.of("armorBody", "armorRightArm", "armorLeftArm")},
                {"tactical_vest_painted", EquipmentSlot.CHEST, "tactical_vest_painted.png", List.of("armorBody", "armorRightArm", "armorLeftArm")},
                {"combat_pants", EquipmentSlot.LEGS, "combat_pants.png", List.of("armorBody", "armorRightLeg", "armorLeftLeg")},
                {"tactical_boots", EquipmentSlot.FEET, "tactical_boots.png", List.of("armorRightBoot", "armorLeftBoot")}};
        for (Object[] p : pieces) {
            Item item = TestGame.item((String) p[0]);
            ItemStack stack = new ItemStack(item);
            // The stack is put in its slot before the armour model is requested, so the renderer
            // is set up for the piece actually worn.
            game.player.m_8061_((EquipmentSlot) p[1], stack);
            IClientItemExtensions ext = IClientItemExtensions.of(stack);
            GeoArmorRenderer armour = (GeoArmorRenderer) ext.getHumanoidArmorModel(game.client(), stack, (EquipmentSlot) p[1], null);
            GeoModel model = armour.getGeoModel();
            GeoAnimatable a = (GeoAnimatable) item;
            // Keeps the names of the baked bones that are not hidden, so each slot shows only its
            // own parts, e.g. the boots only their two boot bones.
            List<String> shown = ((Map<String, GeoBone>) model.getBakedModel(model.getModelResource(a))).values()
                    .stream().filter(b -> !b.isHidden()).map(GeoBone::getName).toList();
            assertEquals(p[3], shown, p[0] + " bones");
            assertTrue(armour.getTextureLocation(item).m_135815_().endsWith("/" + p[2]), p[0] + " texture");
            // The model, texture and animation files must each be found on the classpath under
            // assets/namespace/path; a missing one fails with its resource name.
            for (ResourceLocation res : new ResourceLocation[] {model.getModelResource(a), model.getTextureResource(a),
                    model.getAnimationResource(a)}) {
                assertNotNull(getClass().getClassLoader().getResource("assets/" + res.m_135827_() + "/" + res.m_135815_()), res.toString());
            }

            // Renders the stack in the GUI context with zero positions and null buffers and level;
            // after this call the custom item renderer must hold this very stack.
            Minecraft.m_91087_().m_91291_().m_269128_(stack, ItemDisplayContext.GUI, 0, 0, null, null, null, 0);
            GeoItemRenderer itemRenderer = (GeoItemRenderer) ext.getCustomRenderer();
            assertSame(stack, itemRenderer.getCurrentItemStack());
            // The item renderer and the worn renderer must point at the same texture.
            assertEquals(armour.getTextureLocation(item), itemRenderer.getTextureLocation(item));
        }
    }
}
