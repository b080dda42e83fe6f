/*
 * Defines the contract every skill effect implements and builds effect trees from JSON.
 * deserialize reads the "type" string and builds the matching implementation. Wrapper types call
 * it again on their nested JSON, so a conditional, chance or sometimes effect can hold any other
 * effect, including a multiple one. deserializeRoot pairs the finished tree with a stimulus parsed
 * from the same JSON object. update and finishLoading default to doing nothing, so only effects
 * that need them override them; triggered and getId must always be implemented.
 */
package net.quadafen.skillsystem.skills.effects;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ReloadableServerResources;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.loot.Deserializers;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.quadafen.skillsystem.NumberProvider;
import net.quadafen.skillsystem.SkillSystemSavedData;
import net.quadafen.skillsystem.skills.Skill;
import net.quadafen.skillsystem.skills.SkillStimulus;

public interface SkillEffect {
    /**
     * Built from the loot Deserializers builder so that fromJson can turn the "condition" and
     * "target_condition" objects into LootItemCondition instances.
     */
    final Gson GSON = Deserializers.m_78798_().create();

    /**
     * SometimesSkillEffect forwards this to its inner effect, and SkillEffectRoot forwards it to
     * the root of the tree.
     */
    default void finishLoading(SkillSystemSavedData savedData, MinecraftServer server) {}

    default void update(Skill skill, ServerPlayer player) {}

    /**
     * SkillEffectRoot's listener always passes true. SometimesSkillEffect passes false to its
     * inner effect during the off part of its cycle, or whenever it is itself called with false.
     */
    void triggered(Skill skill, ServerPlayer player, boolean active);

    String getId();

    /**
     * Each type reads its own required fields. A missing field makes get(...) return null, and the
     * following getAs call throws; an unknown attribute operation or sense target type throws too.
     * Wrapper types recurse into a nested "effect" object or an "effects" array.
     */
    static SkillEffect deserialize(JsonObject effectJson, ReloadableServerResources serverResources) {
        // Every case below either returns or throws, so no case falls through into the next one.
        String type = effectJson.get("type").getAsString();
        switch (type) {
            case "attribute":
                String attributeId = effectJson.get("attribute").getAsString();
                String op = effectJson.get("op").getAsString();
                // Checked before the constructor runs, so an unknown operation gives a clear
                // message instead of a null operation reaching AttributeSkillEffect.
                if (!AttributeSkillEffect.OPERATION_MAP.containsKey(op)) {
                    throw new JsonSyntaxException("invalid attribute operation: '" + op + "'");
                }
                // "value" stays an unevaluated formula string, and AttributeSkillEffect receives
                // it in that form.
                String valueFunc = effectJson.get("value").getAsString();
                return new AttributeSkillEffect(
                    new ResourceLocation(attributeId),
                    AttributeSkillEffect.OPERATION_MAP.get(op),
                    valueFunc
                );
            case "conditional":
                LootItemCondition condition = GSON.fromJson(effectJson.get("condition"), LootItemCondition.class);
                // The inner effect is parsed with the same server resources; nesting can go as
                // deep as the JSON does.
                return new ConditionalSkillEffect(
                    SkillEffect.deserialize(effectJson.getAsJsonObject("effect"), serverResources),
                    condition);
            case "potion":
                ResourceLocation mobEffectRL = new ResourceLocation(effectJson.get("potion").getAsString());
                // Amplifier and duration are read through fromJsonWithDefault, with 0.0 and 2.0
                // passed as the defaults.
                return new PotionSkillEffect(
                    mobEffectRL,
                    NumberProvider.fromJsonWithDefault(effectJson, "amplifier", 0.0),
                    NumberProvider.fromJsonWithDefault(effectJson, "duration", 2.0));
            case "function":
                ResourceLocation functionRL = new ResourceLocation(effectJson.get("function").getAsString());
                // The function is looked up by id once, at load time, through the server
                // resources, and the constructor receives the lookup result.
                return new FunctionSkillEffect(serverResources.m_206860_().m_136055_().get(functionRL));
            case "husbandry":
                // The target condition is parsed with the same GSON as "conditional". "max_dist"
                // stays a formula string.
                LootItemCondition targetCondition = GSON.fromJson(effectJson.get("target_condition"), LootItemCondition.class);
                String maxDistFunc = effectJson.get("max_dist").getAsString();
                return new HusbandrySkillEffect(targetCondition, maxDistFunc);
            case "multiple":
                // Array elements are parsed in order and added in that order. An empty array gives
                // an effect with no children. An element that is not an object makes
                // getAsJsonObject throw.
                JsonArray effectsJson = effectJson.getAsJsonArray("effects");
                MultipleSkillEffect effect = new MultipleSkillEffect();
                for (int i = 0; i < effectsJson.size(); i++) {
                    effect.addEffect(SkillEffect.deserialize(effectsJson.get(i).getAsJsonObject(), serverResources));
                }
                return effect;
            case "sometimes":
                // on_time and off_time stay formula strings; SometimesSkillEffect evaluates them
                // on every active trigger.
                return new SometimesSkillEffect(
                    SkillEffect.deserialize(effectJson.getAsJsonObject("effect"), serverResources),
                    effectJson.get("on_time").getAsString(),
                    effectJson.get("off_time").getAsString()
                );
            case "extra_drops":
                // The loot table is resolved by id at load time, so later triggers reuse this one
                // LootTable instance.
                LootTable lootTable = serverResources.m_206885_().m_79217_(
                    new ResourceLocation(effectJson.get("drops").getAsString())
                );
                return new ExtraDropsSkillEffect(lootTable, effectJson.get("probability").getAsString());
            case "chance":
                // Same shape as "conditional", but with a "probability" formula string in place of
                // a loot condition.
                return new ChanceSkillEffect(
                    deserialize(effectJson.getAsJsonObject("effect"), serverResources),
                    effectJson.get("probability").getAsString()
                );
            case "sense":
                // TYPE_MAP.get yields null for an unknown name, which is why the null check below
                // is needed.
                SenseSkillEffect.Type targetType = SenseSkillEffect.TYPE_MAP.get(effectJson.get("target_type").getAsString());
                if (targetType == null) {
                    throw new JsonSyntaxException("invalid sense target type: '" + effectJson.get("target_type").getAsString() + "'");
                }
                return new SenseSkillEffect(
                    targetType,
                    new ResourceLocation(effectJson.get("target").getAsString()),
                    NumberProvider.fromJson(effectJson, "range")
                );
            case "remove_potion":
                return new RemovePotionSkillEffect(
                    NumberProvider.fromJson(effectJson, "duration"),
                    new ResourceLocation(effectJson.get("potion").getAsString())
                );
            case "none":
                // An anonymous effect whose triggered does nothing and which keeps the no-op
                // update and finishLoading. A "none" entry therefore parses but has no effect.
                return new SkillEffect() {
                    @Override
                    public void triggered(Skill skill, ServerPlayer player, boolean active) {}

                    @Override
                    public String getId() {
                        return "skillsystem:none";
                    }
                };
            default:
                throw new JsonSyntaxException("invalid skill effect type: '" + type + "'");
        }
    }

    /**
     * The stimulus and the effect both read the same object, so a single JSON object holds the
     * stimulus fields alongside "type" and the effect fields. The stimulus is parsed first, so its
     * errors are reported before any effect error.
     */
    static SkillEffectRoot deserializeRoot(JsonObject effectJson, ReloadableServerResources serverResources, DeserializationContext context) {
        SkillStimulus stimulus = SkillStimulus.deserialize(effectJson, context);
        SkillEffect effect = SkillEffect.deserialize(effectJson, serverResources);
        return new SkillEffectRoot(stimulus, effect);
    }
}
