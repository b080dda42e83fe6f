// Stand-in for Forge's ForgeRegistries: the registries that DeferredRegister fills.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.common.loot.GlobalLootModifierSerializer;

public class ForgeRegistries {
    /**
     * Forge types this as IForgeRegistry; here it is a vanilla Registry.
     */
    public static final Registry<Attribute> ATTRIBUTES = Registry.f_122866_;
    public static final Registry<GlobalLootModifierSerializer<?>> LOOT_MODIFIER_SERIALIZERS = Registry.m_122888_(Keys.LOOT_MODIFIER_SERIALIZERS);

    public static class Keys {
        public static final ResourceKey<Registry<GlobalLootModifierSerializer<?>>> LOOT_MODIFIER_SERIALIZERS =
                ResourceKey.m_135788_(new ResourceLocation("forge", "loot_modifier_serializers"));
    }
}
