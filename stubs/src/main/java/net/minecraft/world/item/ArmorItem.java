// Stand-in for Minecraft's ArmorItem: durability, defence and toughness from its material for its slot.
package net.minecraft.world.item;

import java.util.UUID;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ArmorItem extends Item {
    private static final UUID[] MODIFIER_UUIDS = {
            UUID.fromString("845DB27C-C624-495F-8C9F-6020A9A58B6B"), UUID.fromString("D8499B04-0E66-4726-AB29-64469D734E0D"),
            UUID.fromString("9F3D476D-C118-4544-8365-64846904B48E"), UUID.fromString("2AD3F246-FEE1-4E67-B886-69FD380BB150")};

    private final ArmorMaterial material;
    private final Type type;
    private final Multimap<Attribute, AttributeModifier> modifiers;

    public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
        // Unlike the game's constructor, this registers no dispenser behaviour for the item.
        super(properties.m_41499_(material.m_266425_(type)));
        this.material = material;
        this.type = type;
        UUID uuid = MODIFIER_UUIDS[type.slot.m_20749_()];
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.put(Attributes.f_22284_, new AttributeModifier(uuid, "Armor modifier", material.m_7366_(type), AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22285_, new AttributeModifier(uuid, "Armor toughness", material.m_6651_(), AttributeModifier.Operation.ADDITION));
        if (material.m_6649_() > 0) {
            builder.put(Attributes.f_22278_, new AttributeModifier(uuid, "Armor knockback resistance", material.m_6649_(), AttributeModifier.Operation.ADDITION));
        }
        this.modifiers = builder.build();
    }

    public Type m_266204_() { return type; }

    @Override
    public boolean m_6832_(ItemStack stack, ItemStack repair) {
        return material.m_6230_().test(repair);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == type.slot ? modifiers : super.m_7167_(slot);
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) { this.slot = slot; }

        public EquipmentSlot m_266308_() { return slot; }
    }
}
