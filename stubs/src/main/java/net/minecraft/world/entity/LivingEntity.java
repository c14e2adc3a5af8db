// Stand-in for Minecraft's LivingEntity: health, equipment, effects, hurt and death as Forge posts them.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;

public abstract class LivingEntity extends Entity {
    private float health = 20.0F;
    private boolean dead;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    @Nullable private LivingEntity lastHurtByMob;
    public boolean f_20911_;
    public InteractionHand f_20912_;

    protected LivingEntity(Level level) {
        super(level);
    }

    public float m_21223_() { return health; }
    public float m_21233_() { return 20.0F; }
    public void m_21153_(float value) { health = Math.max(0.0F, Math.min(m_21233_(), value)); }
    public boolean m_21224_() { return health <= 0.0F; }
    public boolean m_6084_() { return !dead && health > 0.0F; }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    private static EquipmentSlot slot(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(slot(hand)); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(slot(hand), stack); }

    public void m_6674_(InteractionHand hand) {
        f_20911_ = true;
        f_20912_ = hand;
    }

    /** Told to clients when a worn item breaks; nothing to show here. */
    public void m_21166_(EquipmentSlot slot) {
    }

    /** A new effect is taken; an existing one only by a higher amplifier or a longer duration at the same one. */
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance old = activeEffects.get(instance.m_19544_());
        if (old != null && (instance.m_19564_() < old.m_19564_()
                || instance.m_19564_() == old.m_19564_() && instance.m_19557_() <= old.m_19557_())) {
            return false;
        }
        activeEffects.put(instance.m_19544_(), instance);
        return true;
    }

    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }
    @Nullable public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }

    /** Removes every effect whose MobEffectEvent.Remove is not canceled, posting it while iterating the effects as the game does. */
    public boolean m_21219_() {
        boolean any = false;
        for (Iterator<MobEffectInstance> it = activeEffects.values().iterator(); it.hasNext(); ) {
            if (MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, it.next()))) continue;
            it.remove();
            any = true;
        }
        return any;
    }

    /** Counts every effect down; one that runs out posts MobEffectEvent.Expired on the server and goes. */
    protected void m_21217_() {
        Iterator<MobEffectInstance> it = new ArrayList<>(activeEffects.values()).iterator();
        while (it.hasNext()) {
            MobEffectInstance instance = it.next();
            if (instance.tick()) continue;
            if (!m_9236_().m_5776_()) MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, instance));
            activeEffects.remove(instance.m_19544_(), instance);
        }
    }

    @Override
    public void m_8119_() {
        m_21217_();
    }

    @Nullable public LivingEntity m_21188_() { return lastHurtByMob; }
    public void m_6703_(@Nullable LivingEntity attacker) { lastHurtByMob = attacker; }

    /** Damage as the game deals it: LivingHurtEvent may change or cancel it, LivingDeathEvent may cancel the death. */
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().m_5776_() || !m_6084_()) return false;
        if (source.m_7639_() instanceof LivingEntity attacker) m_6703_(attacker);
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0.0F) return false;
        m_21153_(health - event.getAmount());
        if (m_21224_()) m_6667_(source);
        return true;
    }

    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
    }
}
