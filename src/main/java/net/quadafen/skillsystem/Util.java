/*
 * Static helpers that read and write per-player skill data kept under PlayerPersisted/skillsystem
 * in the player's persistent data, plus chat styling, loot-context and stat lookups. Every skill
 * getter goes through getPlayerData, which creates or repairs the default compound (skillPoints 0,
 * empty skills) before returning it, so callers always get a root compound. Per-skill entries sit
 * under skills, keyed by skill id, and the getters return -1 or false when an entry is absent.
 * functionsFromSkills exposes those getters to a FuncParser as named functions bound to one
 * player.
 */
package net.quadafen.skillsystem;

import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stat;
import net.minecraft.stats.StatType;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.quadafen.skillsystem.skills.Skill;

public class Util {
	/**
	 * RGB colour applied by the three formatting helpers below, together with the same style flag.
	 */
	public final static int CHAT_COLOR = 0x3598db;
	
	/**
	 * Key of the compound inside the skill data that holds each skill's free-form per-player tag,
	 * keyed by skill id.
	 */
	private final static String SPPD = "skill_per_player_data";
	
	public static CompoundTag getPlayerData(Player player)
	{
		// PlayerPersisted is created first so the writes below have a parent; the copy below runs
		// on every call, so a top-level skillsystem entry overwrites the persisted one each time
		// data is fetched.
		if (!player.getPersistentData().m_128441_("PlayerPersisted"))
			player.getPersistentData().m_128365_("PlayerPersisted", new CompoundTag());
		// copy a top-level "skillsystem" tag into the persisted compound
		if (player.getPersistentData().m_128441_("skillsystem"))
			player.getPersistentData().m_128469_("PlayerPersisted").m_128365_("skillsystem", player.getPersistentData().m_128469_("skillsystem"));
		// A skillsystem entry that is missing or fails the type comparison against
		// CompoundTag.f_128326_ is replaced by a fresh default with skillPoints 0 and an empty
		// skills compound; an entry that passes is returned unchanged.
		if (!player.getPersistentData().m_128469_("PlayerPersisted").m_128441_("skillsystem") || player.getPersistentData().m_128469_("PlayerPersisted").m_128423_("skillsystem").m_6458_() != CompoundTag.f_128326_) {
			CompoundTag nbt = new CompoundTag();
			nbt.m_128405_("skillPoints", 0);
			nbt.m_128365_("skills", new CompoundTag());
			player.getPersistentData().m_128469_("PlayerPersisted").m_128365_("skillsystem", nbt);
		}
		return player.getPersistentData().m_128469_("PlayerPersisted").m_128469_("skillsystem");
	}
	
	public static MutableComponent formattedTextComponent(String text) {
		return new TextComponent(text).m_6270_(Style.f_131099_.m_131136_(true).m_178520_(CHAT_COLOR));
	}
	
	public static MutableComponent formattedTranslatableComponent(String translationKey, Object... args) {
		return new TranslatableComponent(translationKey, args).m_6270_(Style.f_131099_.m_131136_(true).m_178520_(CHAT_COLOR));
	}
	
	public static MutableComponent formatted(MutableComponent comp) {
		return comp.m_6270_(Style.f_131099_.m_131136_(true).m_178520_(CHAT_COLOR));
	}
	
	/**
	 * Builds a loot context on the player's level, seeded from player.m_21187_(), with the player,
	 * the value of player.m_20318_(1.0F) and the main-hand item as parameters, plus a float taken
	 * from a player attribute, using the fixed param set LootContextParamSets.f_81413_.
	 */
	public static LootContext getStandardLootContext(ServerPlayer player) {
		return new LootContext.Builder(player.m_183503_())
				.m_78977_(player.m_21187_())
				.m_78972_(LootContextParams.f_81460_, player.m_20318_(1.0F))
				.m_78972_(LootContextParams.f_81455_, player)
				.m_78972_(LootContextParams.f_81463_, player.m_21120_(InteractionHand.MAIN_HAND))
				.m_78963_((float) player.m_21051_(Attributes.f_22286_).m_22135_())
				.m_78975_(LootContextParamSets.f_81413_);
	}
	
	public static MutableComponent getSkillName(String skill) {
		// Expects a namespaced id: skillsystem:walking gives the key skill.skillsystem.walking.
		// Without a colon id[1] is out of range, and anything after a second colon is dropped.
		String[] id = skill.split(":");
		return new TranslatableComponent("skill."+ id[0] +"."+ id[1]);
	}
	
	public static MutableComponent getSkillDescription(String skill) {
		String[] id = skill.split(":");
		return new TranslatableComponent("skill."+ id[0] +"."+ id[1] +".description");
	}
	
	public static CompoundTag getSkillNbt(Player player, String skill) {
		CompoundTag skills = getPlayerData(player).m_128469_("skills");
		if (skills.m_128441_(skill)) {
			return skills.m_128469_(skill);
		}
		return null;
	}
	
	public static int getSkillPoints(Player player) {
		return getPlayerData(player).m_128451_("skillPoints");
	}
	
	public static int getSkillLevel(Player player, String skill) {
		CompoundTag skills = getPlayerData(player).m_128469_("skills");
        if (skills.m_128441_(skill))
            return skills.m_128469_(skill).m_128451_("level");
        return -1;
	}
	
	/**
	 * Prefers configured_level when the skill entry has one and otherwise falls back to the stored
	 * level; an absent skill gives -1.
	 */
	public static int getConfiguredSkillLevel(Player player, String skill) {
		CompoundTag skills = getPlayerData(player).m_128469_("skills");
        if (skills.m_128441_(skill))
            if (!skills.m_128469_(skill).m_128441_("configured_level"))
                return getSkillLevel(player, skill);
            else
                return skills.m_128469_(skill).m_128451_("configured_level");
        return -1;
	}
	
	/**
	 * Example: level 5 with configured_level 3 gives 3; without configured_level both calls return
	 * the level, and an absent skill gives min(-1, -1) = -1.
	 */
	public static int getEffectiveSkillLevel(Player player, String skill) {
		return Math.min(getSkillLevel(player, skill), getConfiguredSkillLevel(player, skill));
	}
	
	public static int getSkillTier(Player player, String skill) {
		CompoundTag skills = getPlayerData(player).m_128469_("skills");
        if (skills.m_128441_(skill))
            return skills.m_128469_(skill).m_128451_("tier");
        return -1;
	}

	public static boolean getSkillLeveling(Player player, String skill) {
		CompoundTag skills = getPlayerData(player).m_128469_("skills");
        if (skills.m_128441_(skill))
            return skills.m_128469_(skill).m_128471_("leveling");
        return false;
	}
	
	public static int getSkillEvolutionCost(String skill) {
		return 100;
	}
	
	/**
	 * Each function captures the given player, requires exactly one String argument checked
	 * through the parser, and returns the matching getter's int as a double; hasSkill gives 1.0
	 * when the tier is above -1, otherwise 0.0.
	 */
	public static Map<String, BiFunction<List<Object>, FuncParser, Double>> functionsFromSkills(Player player) {
		Map<String, BiFunction<List<Object>, FuncParser, Double>> functionMap = new HashMap<String, BiFunction<List<Object>, FuncParser, Double>>();
		functionMap.put("hasSkill", (args, parser) -> {
            parser.checkArgNum(args, 1, 1);
            parser.checkArgs(args, String.class);
            return getSkillTier(player, ((String) args.get(0))) > -1 ? 1.0 : 0.0;
        });
		functionMap.put("effectiveSkillLevel", (args, parser) -> {
            parser.checkArgNum(args, 1, 1);
            parser.checkArgs(args, String.class);
            return (double) getEffectiveSkillLevel(player, (String) args.get(0));
        });
		functionMap.put("skillLevel", (args, parser) -> {
            parser.checkArgNum(args, 1, 1);
            parser.checkArgs(args, String.class);
            return (double) getSkillLevel(player, (String) args.get(0));
        });
		functionMap.put("skillTier", (args, parser) -> {
            parser.checkArgNum(args, 1, 1);
            parser.checkArgs(args, String.class);
            return (double) getSkillTier(player, (String) args.get(0));
        });
		return functionMap;
	}
	
	public static Tag getSkillPerPlayerData(Skill skill, ServerPlayer player) {
		// The per-skill-data compound is created on first use; the method returns null when
		// nothing has been stored for this skill yet.
		if (!getPlayerData(player).m_128441_(SPPD))
			getPlayerData(player).m_128365_(SPPD, new CompoundTag());
		CompoundTag sppd = getPlayerData(player).m_128469_(SPPD);
	    if (!sppd.m_128441_(skill.getId())) {
	      return null;
	    }
		return getPlayerData(player).m_128469_(SPPD).m_128423_(skill.getId());
	}
	
	public static void setSkillPerPlayerData(Skill skill, ServerPlayer player, Tag nbt) {
		// Called only for its side effect of creating the SPPD compound, so the put below has a
		// parent to write into.
		getSkillPerPlayerData(skill, player);
		getPlayerData(player).m_128469_(SPPD).m_128365_(skill.getId(), nbt);
	}
	
	public static <T> Stat<T> getStat(StatType<T> statType, ResourceLocation stat) {
	     // Resolves the id in the registry the stat type exposes; an unknown id yields null and is
	     // reported as a JsonParseException naming the id and what Registry.f_122867_ returns for
	     // the stat type.
	     Registry<T> registry = statType.m_12893_();
	     T t = registry.m_7745_(stat);
	     if (t == null) {
	         throw new JsonParseException("Unknown object " + stat + " for stat type " + Registry.f_122867_.m_7981_(statType));
	     } else {
	        return statType.m_12902_(t);
	     }
	}
}
