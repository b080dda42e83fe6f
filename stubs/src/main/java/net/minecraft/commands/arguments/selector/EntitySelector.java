// Stand-in for Minecraft's EntitySelector: a player by name, or @s (the source) or @p (the first).
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public record EntitySelector(String selector) {
    private static final SimpleCommandExceptionType NO_PLAYERS = new SimpleCommandExceptionType(new LiteralMessage("No player was found"));

    public ServerPlayer m_121163_(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer found = switch (selector) {
            case "@s" -> source.m_81373_() instanceof ServerPlayer player ? player : null;
            // Takes the first listed player, not the one nearest the source as vanilla @p does.
            case "@p" -> source.m_81377_().getPlayers().stream().findFirst().orElse(null);
            default -> source.m_81377_().getPlayer(selector);
        };
        if (found == null)
            throw NO_PLAYERS.create();
        return found;
    }
}
