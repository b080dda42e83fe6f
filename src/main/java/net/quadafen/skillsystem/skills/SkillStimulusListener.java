/*
 * Adapts a vanilla criterion trigger listener into a plain callback for one player. The superclass
 * gets the trigger instance, an advancement built under the id minecraft:story/root and an empty
 * criterion name. The overridden method ignores its advancements argument and passes the stored
 * player to the callback.
 */
package net.quadafen.skillsystem.skills;

import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;

public class SkillStimulusListener<T extends CriterionTriggerInstance> extends CriterionTrigger.Listener<T>
{
    private final ServerPlayer player;
    private final Consumer<ServerPlayer> callback;

    public SkillStimulusListener(T trigger, ServerPlayer player, Consumer<ServerPlayer> callback)
    {
        super(trigger, Advancement.Builder.m_138353_()
                .m_138403_(new ResourceLocation("minecraft:story/root")), "");
        this.player = player;
        this.callback = callback;
    }

    @Override
    public void m_13686_(PlayerAdvancements advancements)
    {
        callback.accept(player);
    }
}
