// Stand-in for Minecraft's SimpleCriterionTrigger: listeners kept per player; on a trigger the
// matching ones are collected first, then run (a run may add or remove listeners).
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;

public abstract class SimpleCriterionTrigger<T extends AbstractCriterionTriggerInstance> implements CriterionTrigger<T> {
    /**
     * Listeners run in the order added, as a LinkedHashSet keeps them; Minecraft's set has no
     * fixed order.
     */
    private final Map<PlayerAdvancements, Set<Listener<T>>> players = new HashMap<>();

    @Override
    public final void m_6467_(PlayerAdvancements advancements, Listener<T> listener) {
        players.computeIfAbsent(advancements, a -> new LinkedHashSet<>()).add(listener);
    }

    @Override
    public final void m_6468_(PlayerAdvancements advancements, Listener<T> listener) {
        Set<Listener<T>> listeners = players.get(advancements);
        if (listeners != null) {
            listeners.remove(listener);
            if (listeners.isEmpty())
                players.remove(advancements);
        }
    }

    @Override
    public final void m_5656_(PlayerAdvancements advancements) {
        players.remove(advancements);
    }

    protected abstract T m_7214_(JsonObject json, EntityPredicate.Composite player, DeserializationContext context);

    @Override
    public final T m_5868_(JsonObject json, DeserializationContext context) {
        return m_7214_(json, EntityPredicate.Composite.m_36676_(json, "player", context), context);
    }

    protected void m_66234_(ServerPlayer player, Predicate<T> predicate) {
        PlayerAdvancements advancements = player.m_8960_();
        Set<Listener<T>> listeners = players.get(advancements);
        if (listeners == null)
            return;
        List<Listener<T>> matching = new ArrayList<>();
        // Tests only the given predicate; Minecraft also checks each instance's player condition
        // against the player.
        for (Listener<T> listener : listeners)
            if (predicate.test(listener.m_13685_()))
                matching.add(listener);
        for (Listener<T> listener : matching)
            listener.m_13686_(advancements);
    }
}
