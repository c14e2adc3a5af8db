/*
 * Declares the Forge config spec for armor and plate damage factors, wear, ricochet, extra
 * protections and the vest's Last Stand effect. A static block builds every value once, in
 * sections named by push and pop. Each handle reads its current setting from the config file that
 * Forge loads for SPEC. Ranged values are bounded by their min and max, so the rest of the code
 * can rely on those ranges.
 */
package com.obdatia.punishertacz.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class PunisherConfig {
    /**
     * Built last in the static block; this spec is what gets registered with Forge so that the
     * handles below are filled.
     */
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.DoubleValue CHEST_FACTOR;
    public static final ForgeConfigSpec.DoubleValue LEGS_FACTOR;
    public static final ForgeConfigSpec.DoubleValue BOOTS_FACTOR;

    /**
     * Plate fractions, one per material, each bounded between 0.0 and 1.0.
     */
    public static final ForgeConfigSpec.DoubleValue PLATE_BASE_FACTOR;
    public static final ForgeConfigSpec.DoubleValue PLATE_IRON_FACTOR;
    public static final ForgeConfigSpec.DoubleValue PLATE_GOLD_FACTOR;
    public static final ForgeConfigSpec.DoubleValue PLATE_DIAMOND_FACTOR;
    public static final ForgeConfigSpec.DoubleValue PLATE_NETHERITE_FACTOR;

    /**
     * Ranges from 0.0, meaning no wear, up to 10.0 durability per blocked damage point.
     */
    public static final ForgeConfigSpec.DoubleValue WEAR_PER_BLOCKED;
    public static final ForgeConfigSpec.DoubleValue GOLD_WEAR_MULTIPLIER;

    public static final ForgeConfigSpec.DoubleValue RICOCHET_THRESHOLD;
    public static final ForgeConfigSpec.DoubleValue RICOCHET_CHANCE;
    public static final ForgeConfigSpec.DoubleValue RICOCHET_NETHERITE_BONUS;

    public static final ForgeConfigSpec.DoubleValue PLATE_BONUS_ARMOR;
    public static final ForgeConfigSpec.DoubleValue BLAST_REDUCTION_DIAMOND;
    public static final ForgeConfigSpec.DoubleValue BLAST_REDUCTION_NETHERITE;
    public static final ForgeConfigSpec.BooleanValue NETHERITE_FIRE_RES;

    // Tactical vest — Last Stand (Painted)
    public static final ForgeConfigSpec.BooleanValue LAST_STAND_ENABLED;
    public static final ForgeConfigSpec.IntValue LAST_STAND_COOLDOWN;
    public static final ForgeConfigSpec.IntValue LAST_STAND_DURATION;
    public static final ForgeConfigSpec.IntValue LAST_STAND_HUNGER_DURATION;
    // Lets the player silence the Last Stand sound without a resource pack; on by default.
    public static final ForgeConfigSpec.BooleanValue LAST_STAND_SOUND_ENABLED;
    public static final ForgeConfigSpec.DoubleValue LAST_STAND_SOUND_VOLUME;

    static {
        // Each push must be matched by its pop, or the keys that follow nest inside the previous
        // section.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        b.push("armadura");
        // defineInRange takes the key, the default, then the minimum and maximum; here the vest
        // defaults to half and the boots to a tenth.
        CHEST_FACTOR = b.comment("Fraccion de dano de bala que bloquea el chaleco (0.0-1.0)")
            .defineInRange("chestFactor", 0.50, 0.0, 1.0);
        LEGS_FACTOR = b.comment("Fraccion que bloquea el pantalon")
            .defineInRange("legsFactor", 0.25, 0.0, 1.0);
        BOOTS_FACTOR = b.comment("Fraccion que bloquean las botas")
            .defineInRange("bootsFactor", 0.10, 0.0, 1.0);
        b.pop();

        b.push("placas");
        // These plate keys carry no comment text in the generated file.
        PLATE_BASE_FACTOR = b.defineInRange("baseFactor", 0.20, 0.0, 1.0);
        PLATE_IRON_FACTOR = b.defineInRange("ironFactor", 0.30, 0.0, 1.0);
        PLATE_GOLD_FACTOR = b.defineInRange("goldFactor", 0.35, 0.0, 1.0);
        PLATE_DIAMOND_FACTOR = b.defineInRange("diamondFactor", 0.45, 0.0, 1.0);
        PLATE_NETHERITE_FACTOR = b.defineInRange("netheriteFactor", 0.55, 0.0, 1.0);
        b.pop();

        b.push("desgaste");
        WEAR_PER_BLOCKED = b.comment("Durabilidad consumida por cada punto de dano bloqueado")
            .defineInRange("wearPerBlocked", 0.80, 0.0, 10.0);
        GOLD_WEAR_MULTIPLIER = b.comment("Multiplicador de desgaste para la placa de oro (el oro es blando)")
            .defineInRange("goldWearMultiplier", 1.25, 1.0, 5.0);
        b.pop();

        b.push("rebote");
        // The threshold ranges from 0 to 20 damage, and the chance fields are probabilities
        // between 0.0 and 1.0.
        RICOCHET_THRESHOLD = b.comment("Si el dano final queda por debajo de este valor, la bala puede rebotar")
            .defineInRange("threshold", 2.0, 0.0, 20.0);
        RICOCHET_CHANCE = b.comment("Probabilidad de rebote cuando aplica el umbral (0.0-1.0)")
            .defineInRange("chance", 0.35, 0.0, 1.0);
        RICOCHET_NETHERITE_BONUS = b.comment("Probabilidad extra de rebote con placa de netherite")
            .defineInRange("netheriteBonus", 0.15, 0.0, 1.0);
        b.pop();

        b.push("extras");
        PLATE_BONUS_ARMOR = b.comment("Puntos de armadura extra de placas diamante y netherite (llenan la barra a 20)")
            .defineInRange("plateBonusArmor", 7.0, 0.0, 20.0);
        BLAST_REDUCTION_DIAMOND = b.comment("Reduccion de dano de explosion con placa de diamante")
            .defineInRange("blastReductionDiamond", 0.20, 0.0, 1.0);
        BLAST_REDUCTION_NETHERITE = b.comment("Reduccion de dano de explosion con placa de netherite")
            .defineInRange("blastReductionNetherite", 0.30, 0.0, 1.0);
        NETHERITE_FIRE_RES = b.comment("Fire Resistance permanente sin particulas con la placa de netherite equipada")
            .define("netheriteFireResistance", true);
        b.pop();

        b.push("lastStand");
        LAST_STAND_ENABLED = b.comment("Efecto Last Stand del Tactical Vest (Painted)")
            .define("enabled", true);
        LAST_STAND_COOLDOWN = b.comment("Cooldown en ticks (24000 = 1 dia de Minecraft)")
            .defineInRange("cooldownTicks", 24000, 1200, 168000);
        LAST_STAND_DURATION = b.comment("Duracion de los buffs en ticks (200 = 10 segundos)")
            .defineInRange("durationTicks", 200, 40, 1200);
        LAST_STAND_HUNGER_DURATION = b.comment("Duracion del Hunger II al terminar (400 = 20 segundos)")
            .defineInRange("hungerTicks", 400, 0, 2400);
        LAST_STAND_SOUND_ENABLED = b.comment("Reproducir el sonido de Last Stand al activarse. El jugador puede desactivarlo aqui sin depender de un resource pack.")
            .define("soundEnabled", true);
        LAST_STAND_SOUND_VOLUME = b.comment("Volumen del sonido de Last Stand (0.0-2.0). 1.4 es el valor recomendado.")
            .defineInRange("soundVolume", 1.4, 0.0, 2.0);
        b.pop();

        // Called after the last pop, so every key above is part of the spec.
        SPEC = b.build();
    }

    private PunisherConfig() {}
}
