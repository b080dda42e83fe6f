/*
 * Brigadier argument type that parses a namespaced id and resolves it to a registered Skill from
 * SkillManager.SKILLS, failing with a translated not-found error otherwise. Tab completion offers
 * the keys of that map, and getSkill reads the parsed Skill back from a command context.
 */
package net.quadafen.skillsystem.commands;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.quadafen.skillsystem.SkillManager;
import net.quadafen.skillsystem.skills.Skill;

public class SkillArgument implements ArgumentType<Skill> {

    private static final Collection<String> EXAMPLES = Arrays.asList(
            "skillsystem:walking",
            "other_namespace:cool_skill");

    /**
     * The message comes from the commands.skillsystem.skill.not_found key, with the unmatched id
     * as its argument.
     */
    public static final DynamicCommandExceptionType ERROR_UNKNOWN_SKILL = new DynamicCommandExceptionType(name -> new TranslatableComponent("commands.skillsystem.skill.not_found", name));

    @Override
    public Skill parse(StringReader reader) throws CommandSyntaxException
    {
        // Lookup uses the id's string form, "namespace:path" as in EXAMPLES, which must match the
        // keys in SkillManager.SKILLS. An unknown id looks up as null.
        final String skillName = ResourceLocation.m_135818_(reader).toString();
        final Skill skill = SkillManager.SKILLS.get(skillName);
        if (skill == null) throw ERROR_UNKNOWN_SKILL.create(skillName);
        return skill;
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(final CommandContext<S> context, final SuggestionsBuilder builder)
    {
        // Suggests the map's keys, the same strings that parse looks up.
        return SharedSuggestionProvider.m_82970_(SkillManager.SKILLS.keySet(), builder);
    }

    @Override
    public Collection<String> getExamples()
    {
        return EXAMPLES;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Argument Type Util

    public static SkillArgument skill()
    {
        // Returns a new instance each time; the type holds no state.
        return new SkillArgument();
    }

    public static Skill getSkill(CommandContext<CommandSourceStack> context, String name)
    {
        // name must be the one given to Commands.m_82129_ when the argument was declared, for
        // example "skill" in SkillCommand.
        return context.getArgument(name, Skill.class);
    }
}
