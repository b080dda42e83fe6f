/*
 * Adds extra copies of loot when a server player breaks a block in the forge:ores tag, scaled by a
 * skill. The Serializer builds the modifier from the JSON keys "skill" and "additional_loot" and
 * writes the same keys back. doApply then asks the NumberProvider for a value for that player and
 * skill, multiplies each generated stack by it, and appends the copies to the incoming list.
 */
package net.quadafen.skillsystem.glm;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.GlobalLootModifierSerializer;
import net.minecraftforge.common.loot.LootModifier;
import net.quadafen.skillsystem.NumberProvider;
import net.quadafen.skillsystem.SkillManager;
import net.quadafen.skillsystem.SkillSystemMod;

import org.jetbrains.annotations.NotNull;

public class OreLootModifier extends LootModifier {

    private final String skillId;
    private final NumberProvider additionalAmount;

    /**
     * Constructs a LootModifier.
     *
     * @param conditionsIn the ILootConditions that need to be matched before the loot is modified.
     */
    protected OreLootModifier(LootItemCondition[] conditionsIn, String skillId, NumberProvider additionalAmount) {
        super(conditionsIn);
        this.skillId = skillId;
        this.additionalAmount = additionalAmount;
    }

    @Override
    protected @NotNull List<ItemStack> doApply(List<ItemStack> generatedLoot, LootContext context) {
        SkillSystemMod.LOGGER.debug("loot modifier invoked");
        // Both checks must pass or the loot is returned untouched. The second context value must
        // be a BlockState in the forge:ores tag; a context without one, such as a chest's, fails.
        if ((context.m_165124_(LootContextParams.f_81455_) instanceof ServerPlayer)
                && context.m_165124_(LootContextParams.f_81461_) != null
                && context.m_165124_(LootContextParams.f_81461_)
                .m_204336_(new TagKey<>(Registry.f_122901_, new ResourceLocation("forge", "ores")))) {
            ServerPlayer player = (ServerPlayer) context.m_165124_(LootContextParams.f_81455_);
            // The value may carry a fraction: its whole part sets how many guaranteed copies each
            // stack gets, and its remainder sets the odds of one more.
            double value = this.additionalAmount.getNumber(player, SkillManager.getSkill(skillId));
            // Copies gather here and are appended only after the loop, because adding to
            // generatedLoot while iterating it would throw ConcurrentModificationException.
            List<ItemStack> additionalLoot = new ArrayList<>();

            for (ItemStack stack : generatedLoot) {
                // generate a full set
                for (int i = 0; i < (int) value; i++) {
                    additionalLoot.add(stack.m_41777_());
                }

                // chance to generate another set
                double fraction = value - ((int) value);
                if (player.m_21187_().nextDouble() <= fraction) {
                    additionalLoot.add(stack.m_41777_());
                }
            }

            generatedLoot.addAll(additionalLoot);
        }

        return generatedLoot;
    }

    public static class Serializer extends GlobalLootModifierSerializer<OreLootModifier> {

        @Override
        public OreLootModifier read(ResourceLocation name, JsonObject object, LootItemCondition[] conditions) {
            // Throws if "skill" is absent, because Gson's get returns null for a missing key.
            return new OreLootModifier(conditions, object.get("skill").getAsString(),
                    NumberProvider.fromJson(object, "additional_loot"));
        }

        @Override
        public JsonObject write(OreLootModifier instance) {
            // Starts from the serialized conditions so that write produces the shape read accepts;
            // the two keys here must stay in step with read.
            JsonObject json = makeConditions(instance.conditions);
            json.addProperty("skill", instance.skillId);
            json.add("additional_loot", instance.additionalAmount.toJsonElement());
            return json;
        }
    }
}
