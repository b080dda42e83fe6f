/*
 * A criterion trigger that matches a block by id, by tag, or accepts any block. The parse override
 * picks one of the three forms from the JSON keys. The constructor stores the location in exactly
 * one of two nullable fields, and matches tests the block against whichever field is set. trigger
 * runs that test for each of the player's instances, and serialization writes back whichever key
 * was set.
 */
package net.quadafen.skillsystem.triggers;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class BlockMinedTrigger extends SimpleCriterionTrigger<BlockMinedTrigger.TriggerInstance> {
    public static final ResourceLocation ID = new ResourceLocation("skillsystem", "block_mined");

    @Override
    protected TriggerInstance m_7214_(JsonObject json, EntityPredicate.Composite composite, DeserializationContext context) {
        // "id" takes priority when both keys are present. If neither key is present, the instance
        // has both fields null and matches any block.
        if (json.has("id")) {
            return new TriggerInstance(composite, new ResourceLocation(json.get("id").getAsString()), false);
        } else if (json.has("tag")) {
            return new TriggerInstance(composite, new ResourceLocation(json.get("tag").getAsString()), true);
        } else {
            return new TriggerInstance(composite, null, false);
        }
    }

    @Override
    public ResourceLocation m_7295_() {
        return ID;
    }

    public void trigger(ServerPlayer player, Block block) {
        super.m_66234_(player, triggerInstance -> triggerInstance.matches(block));
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        @Nullable
        private final ResourceLocation blockTag;
        @Nullable
        private final ResourceLocation blockId;

        /**
         * isTag decides which field receives the location; the other field is set to null, so at
         * most one of them is ever non-null.
         */
        public TriggerInstance(EntityPredicate.Composite composite, ResourceLocation resourceLocation, boolean isTag) {
            super(ID, composite);
            if (isTag) {
                this.blockTag = resourceLocation;
                this.blockId = null;
            } else {
                this.blockId = resourceLocation;
                this.blockTag = null;
            }
        }

        public boolean matches(Block block) {
            // The id check runs first. For example, an instance with id "minecraft:stone" matches
            // only a block whose registry name equals that location.
            if (blockId != null) {
                return blockId.equals(block.getRegistryName());
            } else if (blockTag == null) {
                return true;
            } else {
                // A TagKey<Block> is rebuilt from the stored location on every call, and the tag
                // test runs on the state returned by m_49966_().
                TagKey<Block> tagKey = TagKey.m_203882_(Registry.f_122901_, blockTag);
                return block.m_49966_().m_204336_(tagKey);
            }
        }

        @Override
        public JsonObject m_7683_(SerializationContext serializationContext) {
            JsonObject json = super.m_7683_(serializationContext);
            // Only the field that is set gets written. A match-any instance serializes with
            // neither key and parses back as match-any.
            if (blockTag != null) {
                json.addProperty("tag", blockTag.toString());
            }
            if (blockId != null) {
                json.addProperty("id", blockId.toString());
            }
            return json;
        }
    }
}
