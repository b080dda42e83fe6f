// Stand-in for Brigadier's ParseResults: what CommandDispatcher.parse found, used to execute or suggest.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.Map;

public class ParseResults<S> {
    final String input;
    final S source;
    final Map<String, Object> arguments;
    final CommandNode<S> node;
    /**
     * This holds a single error, where Brigadier's ParseResults keeps a map of exceptions by node.
     */
    final CommandSyntaxException error;
    final CommandNode<S> lastParent;
    final int lastStart;

    ParseResults(String input, S source, Map<String, Object> arguments, CommandNode<S> node,
            CommandSyntaxException error, CommandNode<S> lastParent, int lastStart) {
        this.input = input;
        this.source = source;
        this.arguments = arguments;
        this.node = node;
        this.error = error;
        this.lastParent = lastParent;
        this.lastStart = lastStart;
    }
}
