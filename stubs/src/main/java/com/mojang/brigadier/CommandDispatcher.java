// Stand-in for Brigadier's CommandDispatcher: registers literal/argument trees, parses, executes and suggests.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private static final SimpleCommandExceptionType UNKNOWN_COMMAND =
            new SimpleCommandExceptionType(new LiteralMessage("Unknown command"));
    private static final SimpleCommandExceptionType INCORRECT_ARGUMENT =
            new SimpleCommandExceptionType(new LiteralMessage("Incorrect argument for command"));

    private final LiteralCommandNode<S> root = new LiteralCommandNode<>("", source -> true, null);

    // A literal registered again replaces the earlier one.
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public ParseResults<S> parse(String command, S source) {
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = root;
        CommandNode<S> lastParent = root;
        int lastStart = 0;
        CommandSyntaxException error = null;
        int cursor = 0;
        while (cursor < command.length()) {
            int end = command.indexOf(' ', cursor);
            if (end < 0) {
                end = command.length();
            }
            lastParent = node;
            lastStart = cursor;
            String word = command.substring(cursor, end);
            CommandNode<S> next = null;
            CommandSyntaxException argumentError = null;
            // The first usable child that matches wins, literal or argument, in child order;
            // Brigadier instead takes a literal of that name over every argument and otherwise
            // tries each argument and keeps the best parse.
            for (CommandNode<S> child : node.getChildren()) {
                if (!child.canUse(source)) {
                    continue;
                }
                if (child instanceof LiteralCommandNode<S> literal) {
                    if (literal.getLiteral().equals(word)) {
                        next = child;
                        break;
                    }
                } else if (child instanceof ArgumentCommandNode<S, ?> argument) {
                    StringReader reader = new StringReader(command);
                    reader.setCursor(cursor);
                    try {
                        Object value = argument.getType().parse(reader);
                        if (reader.getCursor() == end) {
                            arguments.put(argument.getName(), value);
                            next = child;
                            break;
                        }
                    } catch (CommandSyntaxException e) {
                        if (argumentError == null) {
                            argumentError = e;
                        }
                    }
                }
            }
            if (next == null) {
                error = argumentError != null ? argumentError
                        : (node == root ? UNKNOWN_COMMAND : INCORRECT_ARGUMENT).create();
                break;
            }
            node = next;
            cursor = end < command.length() ? end + 1 : end;
        }
        if (error == null && (command.isEmpty() || command.endsWith(" "))) {
            lastParent = node;
            lastStart = command.length();
        }
        return new ParseResults<>(command, source, arguments, node, error, lastParent, lastStart);
    }

    public int execute(String command, S source) throws CommandSyntaxException {
        return execute(parse(command, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.error != null) {
            throw parse.error;
        }
        if (parse.node == root) {
            throw UNKNOWN_COMMAND.create();
        }
        // A node with no command gives "Incorrect argument for command" here, where Brigadier
        // throws its unknown-command error.
        if (parse.node.getCommand() == null) {
            throw INCORRECT_ARGUMENT.create();
        }
        return parse.node.getCommand().run(new CommandContext<>(parse.source, parse.input, parse.arguments));
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        if (parse.input.indexOf(' ', parse.lastStart) >= 0) {
            return Suggestions.empty();
        }
        SuggestionsBuilder literals = new SuggestionsBuilder(parse.input, parse.lastStart);
        CommandContext<S> context = new CommandContext<>(parse.source, parse.input, parse.arguments);
        List<CompletableFuture<Suggestions>> futures = new ArrayList<>();
        for (CommandNode<S> child : parse.lastParent.getChildren()) {
            if (!child.canUse(parse.source)) {
                continue;
            }
            if (child instanceof LiteralCommandNode<S> literal) {
                if (literal.getLiteral().toLowerCase(Locale.ROOT).startsWith(literals.getRemainingLowerCase())) {
                    literals.suggest(literal.getLiteral());
                }
            } else if (child instanceof ArgumentCommandNode<S, ?> argument) {
                futures.add(argument.getType().listSuggestions(context,
                        new SuggestionsBuilder(parse.input, parse.lastStart)));
            }
        }
        // Suggestions are joined in order, literals first and then each argument's, where
        // Brigadier merges them into one deduplicated, sorted list.
        futures.add(0, literals.buildFuture());
        return CompletableFuture.allOf(futures.toArray(new CompletableFuture<?>[0])).thenApply(done -> {
            List<Suggestion> all = new ArrayList<>();
            for (CompletableFuture<Suggestions> future : futures) {
                all.addAll(future.join().getList());
            }
            return new Suggestions(all);
        });
    }
}
