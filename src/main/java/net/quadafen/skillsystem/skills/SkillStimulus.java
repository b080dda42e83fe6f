/*
 * Wraps an advancement criterion so a skill can react when its trigger fires for a given player,
 * with a chance set by a probability formula. addListener registers one SkillStimulusListener per
 * player with the trigger named by the criterion. Each time that trigger fires, the formula is
 * evaluated with the named parameter sources read from that player, and the callback runs if the
 * random roll succeeds. removeListener unregisters it, and the listener map is the only record of
 * which players are registered.
 */
package net.quadafen.skillsystem.skills;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.server.level.ServerPlayer;
import net.quadafen.skillsystem.FuncParser;
import net.quadafen.skillsystem.Util;

public class SkillStimulus
{
    private final Criterion criterion;
    private final String probabilityFunc;
    private final Map<ServerPlayer, SkillStimulusListener<CriterionTriggerInstance>> listeners;
    private Skill skill = null;
    private final Map<String, Function<ServerPlayer, Double>> paramSources;

    public SkillStimulus(Criterion criterion, String probabilityFunc)
    {
        this.criterion = criterion;
        this.probabilityFunc = probabilityFunc;
        this.listeners = new HashMap<>();
        this.paramSources = new HashMap<>();
    }

    public SkillStimulus ofSkill(Skill skill)
    {
        this.skill = skill;
        return this;
    }

    public SkillStimulus withParam(String param, Function<ServerPlayer, Double> paramSource)
    {
        this.paramSources.put(param, paramSource);
        return this;
    }

    public void addListener(ServerPlayer player, Consumer<ServerPlayer> callback)
    {
        // A player who already has a listener is skipped, so a second callback is ignored until
        // removeListener runs.
        if (!hasListenerFor(player))
        {
            SkillStimulusListener<CriterionTriggerInstance> listener = new SkillStimulusListener<>(criterion.m_11416_(), player, (target) ->
            {
                FuncParser parser = new FuncParser(probabilityFunc, Util.functionsFromSkills(target));
                Map<String, Double> params = new HashMap<>();
                for (String param : paramSources.keySet())
                {
                    params.put(param, paramSources.get(param).apply(target));
                }
                double probability = parser.eval(params);
                // The callback fires with the evaluated probability
                if (probability != 0.0 && target.m_21187_().nextDouble() <= probability)
                {
                    callback.accept(target);
                }
            });
            listeners.put(player, listener);
            CriteriaTriggers.m_10597_(criterion.m_11416_().m_7294_())
                    .m_6467_(player.m_8960_(), listener);
        }
    }

    public void removeListener(ServerPlayer player)
    {
        if (hasListenerFor(player))
        {
            // The listener removed from the map is the one passed to the trigger, so the object
            // unregistered is the same one registered in addListener.
            CriteriaTriggers.m_10597_(criterion.m_11416_().m_7294_())
                    .m_6468_(player.m_8960_(), listeners.remove(player));
        }
    }

    public boolean hasListenerFor(ServerPlayer player)
    {
        return listeners.containsKey(player);
    }

    public static SkillStimulus deserialize(JsonObject stimulusJson, DeserializationContext context)
    {
        Criterion criterion = Criterion.m_11417_(stimulusJson, context);
        JsonElement prob = stimulusJson.get("probability");
        String probability;
        if (prob == null)
        {
            // A missing probability field defaults to "1", so every firing of the trigger runs the
            // callback.
            probability = "1";
        }
        else
        {
            probability = prob.getAsString();
        }
        return new SkillStimulus(criterion, probability);
    }
}
