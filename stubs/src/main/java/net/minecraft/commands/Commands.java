// Stand-in for Minecraft's Commands: the server's command dispatcher, with vanilla's "say".
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.TextComponent;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        dispatcher.register(m_82127_("say").requires(source -> source.m_6761_(2))
                .then(m_82129_("message", MessageArgument.INSTANCE).executes(ctx -> {
                    ctx.getSource().m_81377_().broadcast("[" + ctx.getSource().m_81373_() + "] " + ctx.getArgument("message", String.class));
                    return 1;
                })));
    }

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> m_82094_() {
        return dispatcher;
    }

    /** Runs a command line (a leading "/" is dropped); a failure goes to the source. */
    public int m_82117_(CommandSourceStack source, String command) {
        // Only syntax errors are caught; other exceptions propagate, whereas vanilla reports them
        // as a failed command and returns 0.
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(new TextComponent(e.getMessage()));
            return 0;
        }
    }

    /** The rest of the line as one argument, as vanilla's message argument reads it. */
    private enum MessageArgument implements ArgumentType<String> {
        INSTANCE;

        @Override
        public String parse(com.mojang.brigadier.StringReader reader) {
            // Returns the raw text, so selectors such as @p stay unexpanded, unlike vanilla.
            String rest = reader.getRemaining();
            reader.setCursor(reader.getString().length());
            return rest;
        }
    }
}
