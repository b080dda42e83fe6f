/*
 * Implements a Minecraft advancement criterion for a player's statistics, optionally narrowed to
 * one stat type and one stat within it. Parsing each criterion's JSON checks the names against the
 * built-in registries and registers what must be watched with the mod's shared static stat
 * tracker, so tracking is set up as a side effect of loading criteria. Callers fire one of the two
 * trigger overloads with a Stat or a StatType. Each overload asks the player's listening instances
 * whether they match, and serialization writes back the same two optional keys.
 */
package net.quadafen.skillsystem.triggers;

import java.util.Optional;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.EntityPredicate.Composite;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stat;
import net.minecraft.stats.StatType;
import net.quadafen.skillsystem.SkillSystemMod;
import net.quadafen.skillsystem.Util;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class StatChangedTrigger extends SimpleCriterionTrigger<StatChangedTrigger.TriggerInstance> {
	// Returned by m_7295_ and passed to every instance, so parsed instances and the trigger share
	// one criterion ID.
	public static final ResourceLocation ID = new ResourceLocation("skillsystem", "stat_changed");

	@Override
	public @NotNull ResourceLocation m_7295_() {
		return ID;
	}
	
	// Registers the stat (or whole stat type, or everything) with the stat tracker
	private static <T> void trackStat(StatType<T> pType, ResourceLocation pIdentifier) {
		// A null type means every stat is tracked. A type without an identifier tracks every stat
		// of that type. Only when both are given is a single stat tracked.
		if (pType == null) {
			SkillSystemMod.STAT_TRACKER.setTrackAll();
		} else if (pIdentifier == null){
			SkillSystemMod.STAT_TRACKER.addTrackingStatType(pType);
		} else {
			Registry<T> registry = pType.m_12893_();
			T t = registry.m_7745_(pIdentifier);
			// An identifier missing from the type's registry is reported as a parse error, so
			// criterion loading fails instead of tracking nothing.
			if (t == null) {
				throw new JsonParseException("Unknown object " + pIdentifier + " for stat type " + Registry.f_122867_.m_7981_(pType));
			} else {
				SkillSystemMod.STAT_TRACKER.addTrackingStat(pType.m_12902_(t));
			}
		}
		
	}

	@Override
	protected @NotNull TriggerInstance m_7214_(JsonObject pJson, Composite pPredicate, DeserializationContext pContext) {
	    // Both stay null when their keys are absent. A "stat" key without "stat_type" is never
	    // read, so it is ignored.
	    ResourceLocation statTypeLocation = null;
	    ResourceLocation statLocation = null;
		if (pJson.has("stat_type")) {
	         statTypeLocation = new ResourceLocation(pJson.get("stat_type").getAsString());
	         Optional<? extends Registry<StatType<?>>> optional = RegistryAccess.m_206165_(Registry.f_122897_).m_6632_(Registry.f_122917_);
	         // optional.get() requires the stat-type registry to be present in the built-in
	         // registry access.
	         StatType<?> statType = optional.get().m_7745_(statTypeLocation);
	         if (statType == null) {
	            throw new JsonSyntaxException("Unknown stat type '" + statTypeLocation + "'");
	         } else {
	            if (pJson.has("stat")) {
	               statLocation = new ResourceLocation(pJson.get("stat").getAsString());
	               Registry<?> registry = statType.m_12893_();
	               if (registry.m_7745_(statLocation) == null) {
	                  throw new JsonSyntaxException("Unknown stat '" + statLocation + "' for stat type '" + statTypeLocation + "'");
	               }
	            }
	         }
		}

		// Resolves the stat type a second time, through the root registry, to hand to trackStat.
		// The instance stores only the parsed locations.
		Registry<?> stats = Registry.f_122897_.m_7745_(Registry.f_122917_.m_135782_());
		StatType<?> statType = (StatType<?>) stats.m_7745_(statTypeLocation);
		trackStat(statType, statLocation);
		return new TriggerInstance(pPredicate, statTypeLocation, statLocation);
	}
	
	// Both overloads pass a predicate to the base trigger, which tests it against this player's
	// listening instances and fires those returning true.
	public void trigger(ServerPlayer pPlayer, @NotNull Stat<?> pStat) {
		super.m_66234_(pPlayer, triggerInstance -> triggerInstance.matches(pStat));
	}
	
	public void trigger(ServerPlayer pPlayer, StatType<?> pType) {
		super.m_66234_(pPlayer, triggerInstance -> triggerInstance.matches(pType));
	}
	
    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        private final ResourceLocation statType;
        private final ResourceLocation stat;

        public TriggerInstance(Composite composite, ResourceLocation statType, ResourceLocation stat) {
            super(StatChangedTrigger.ID, composite);
            this.statType = statType;
            this.stat = stat;
        }

        /**
         * Example: with stat_type set and stat null, any Stat of that type matches. With both set,
         * the stat must also exist in the type's registry and equal the Stat built by
         * Util.getStat.
         */
        public boolean matches(Stat<?> pStat) {
        	if (this.statType == null) {
        		return true;
        	}
        	Optional<? extends Registry<StatType<?>>> optional = RegistryAccess.m_206165_(Registry.f_122897_).m_6632_(Registry.f_122917_);
        	StatType<?> statType = optional.get().m_7745_(this.statType);
        	// The type is resolved on each call from the stored location, so the comparison is
        	// against the registered object, by identity.
        	if (pStat.m_12859_() != statType) {
        		return false;
        	} else if (this.stat == null) {
        		return true;
        	}
        	return statType.m_12893_().m_7804_(this.stat) && Util.getStat(statType, this.stat).equals(pStat);
        }
        
        /**
         * Compares by registry name only. A null type, or an instance without stat_type, always
         * matches. The stored stat is not consulted here, so an instance limited to one stat still
         * matches any change reported for its type.
         */
        public boolean matches(StatType<?> pType) {
        	if (pType == null) {
        		return true;
        	} else if (this.statType == null) {
        		return true;
        	}
            return this.statType.equals(pType.getRegistryName());
        }

        @Override
        public @NotNull JsonObject m_7683_(@NotNull SerializationContext serializationContext) {
            JsonObject jsonobject = super.m_7683_(serializationContext);
            // "stat" is written only together with "stat_type", mirroring parsing, which reads
            // "stat" only when a type is present.
            if (this.statType != null) {
            	if (this.stat != null) {
            		jsonobject.addProperty("stat", this.stat.toString());
            	}
            	jsonobject.addProperty("stat_type", this.statType.toString());
            }

            return jsonobject;
        }
    }
}
