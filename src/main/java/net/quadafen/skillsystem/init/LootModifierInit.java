/*
 * Registers the serializer for OreLootModifier in Forge's loot-modifier serializer registry as
 * skillsystem:ore, the id that global loot modifier data must name to use it; the serializer is
 * constructed when registration runs.
 */
package net.quadafen.skillsystem.init;

import net.minecraftforge.common.loot.GlobalLootModifierSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.quadafen.skillsystem.glm.OreLootModifier;

public class LootModifierInit
{
    public static final DeferredRegister<GlobalLootModifierSerializer<?>> GLM = DeferredRegister
            .create(ForgeRegistries.Keys.LOOT_MODIFIER_SERIALIZERS, "skillsystem");

    public static final RegistryObject<OreLootModifier.Serializer> ORE = GLM.register("ore",
            OreLootModifier.Serializer::new);
}
