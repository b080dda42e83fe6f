/*
 * Holds the evolution options of one base skill, each a target skill id with a weight formula, and
 * converts them to and from a JSON array of objects with skill and weight fields. Options whose
 * target tier is other than -1 are filtered out. getEvolution evaluates each remaining weight with
 * the base skill's level L and tier T, then draws one option with probability proportional to its
 * weight.
 */
package net.quadafen.skillsystem.skills;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.quadafen.skillsystem.FuncParser;
import net.quadafen.skillsystem.SkillManager;
import net.quadafen.skillsystem.Util;

public class SkillEvolutions
{
    public static record SkillEvolutionPossibility(String skillId, String weightFunc) {}

    private final ArrayList<SkillEvolutionPossibility> evolutions;
    private final String baseSkill;

    public SkillEvolutions(String baseSkill)
    {
        this.evolutions = new ArrayList<>();
        this.baseSkill = baseSkill;
    }

    public SkillEvolutions fromJson(JsonArray evolutionsJson)
    {
        // Entries are appended to any already held, and each element must be an object with string
        // skill and weight fields.
        for (int i = 0; i < evolutionsJson.size(); ++i)
        {
            JsonObject evolutionJson = evolutionsJson.get(i).getAsJsonObject();
            this.evolutions.add(
                    new SkillEvolutionPossibility(
                            evolutionJson.get("skill").getAsString(),
                            evolutionJson.get("weight").getAsString()
                    )
            );
        }
        return this;
    }

    public JsonArray toJson()
    {
        JsonArray json = new JsonArray();
        for (SkillEvolutionPossibility possibility : evolutions)
        {
            JsonObject possibilityObject = new JsonObject();
            possibilityObject.addProperty("skill", possibility.skillId);
            possibilityObject.addProperty("weight", possibility.weightFunc);
            json.add(possibilityObject);
        }
        return json;
    }

    public boolean canEvolve(Player player)
    {
        return !getPossibleEvolutions(player).isEmpty();
    }

    public List<SkillEvolutionPossibility> getPossibleEvolutions(Player player)
    {
        return evolutions.stream()
                .filter((possibility) -> Util.getSkillTier(player, possibility.skillId) == -1)
                .toList();
    }

    /**
     * At least one possibility is required: with none, the loops are skipped and get(0) throws.
     */
    public String getEvolution(ServerPlayer player)
    {
        List<SkillEvolutionPossibility> possibilities = getPossibleEvolutions(player);
        double[] weights = new double[possibilities.size()];
        double weightSum = 0.0;
        int i;
        for (i = 0; i < possibilities.size(); ++i)
        {
            FuncParser parser = new FuncParser(possibilities.get(i).weightFunc, Util.functionsFromSkills(player));
            Map<String, Double> params = new HashMap<>();
            params.put("L", (double) SkillManager.getSkill(baseSkill).getLevelOf(player));
            params.put("T", (double) SkillManager.getSkill(baseSkill).getTierOf(player));
            weights[i] = parser.eval(params);
            weightSum += weights[i];
        }
        i = 0;
        // Roulette draw: r falls in [0, weightSum), and weights are subtracted in order until r
        // drops to 0 or below. With weights 1 and 3, r = 0.8 becomes -0.2 and picks the first
        // option. r = 2.5 becomes 1.5, the loop stops at the last index, and the second option is
        // picked. The last option is taken without a check, which absorbs rounding.
        double r = player.m_21187_().nextDouble() * weightSum;
        while (i < weights.length - 1)
        {
            r -= weights[i];
            if (r <= 0.0)
            {
                break;
            }
            ++i;
        }
        return possibilities.get(i).skillId;
    }

    public ArrayList<SkillEvolutionPossibility> getEvolutions()
    {
        return evolutions;
    }

    public String getBaseSkill()
    {
        return baseSkill;
    }
}
