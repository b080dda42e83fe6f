/*
 * Declares the mod's custom entity attributes in a deferred register under the skillsystem
 * namespace, so each RangedAttribute is built by its supplier only when the registry is populated.
 * Each attribute has a default and a range its values are clamped to. Mining speed starts at 1 and
 * has no upper bound, and the repair-speed attribute starts at 0. Fall resistance and survival
 * chance are fractions kept within 0 to 1, and the two damage attributes may go negative.
 */
package net.quadafen.skillsystem.init;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AttributeInit
{
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "skillsystem");

    public static final RegistryObject<Attribute> MINING_SPEED = ATTRIBUTES.register("mining_speed",
            () -> new RangedAttribute("Mining Speed", 1.0D, 0.0D, Double.MAX_VALUE).m_22084_(true));
    public static final RegistryObject<Attribute> HELD_ITEM_REPAIR_SPEED = ATTRIBUTES.register("held_item_repair_speed",
            () -> new RangedAttribute("Held Item Repair Speed", 0.0D, 0.0D, Double.MAX_VALUE).m_22084_(true));
    /**
     * The range is 0 to 1, so a value of 1.3 from stacked modifiers ends up clamped to 1.
     */
    public static final RegistryObject<Attribute> FALL_DAMAGE_RESISTANCE = ATTRIBUTES.register("fall_damage_resistance",
            () -> new RangedAttribute("Fall Damage Resistance", 0.0D, 0.0D, 1.0D).m_22084_(true));
    public static final RegistryObject<Attribute> SURVIVAL_CHANCE = ATTRIBUTES.register("survival_chance",
            () -> new RangedAttribute("Survival Chance", 0.0D, 0.0D, 1.0D).m_22084_(true));
    public static final RegistryObject<Attribute> RANGED_DAMAGE = ATTRIBUTES.register("ranged_damage",
            () -> new RangedAttribute("Ranged Damage", 0.0D, -Double.MAX_VALUE, Double.MAX_VALUE).m_22084_(true));
    public static final RegistryObject<Attribute> HOLY_DAMAGE = ATTRIBUTES.register("holy_damage",
            () -> new RangedAttribute("Holy Damage", 0.0D, -Double.MAX_VALUE, Double.MAX_VALUE).m_22084_(true));
}
