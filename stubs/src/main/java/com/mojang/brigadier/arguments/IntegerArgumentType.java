// Stand-in for Brigadier's IntegerArgumentType: an int argument with a lower bound.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

/**
 * Unlike Brigadier's, which also keeps a maximum, this type has only a minimum, and its too-low
 * error carries no reader context.
 */
public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int minimum;
    private final DynamicCommandExceptionType tooLow;

    private IntegerArgumentType(int minimum) {
        this.minimum = minimum;
        this.tooLow = new DynamicCommandExceptionType(
                found -> new LiteralMessage("Integer must not be less than " + minimum + ", found " + found));
    }

    public static IntegerArgumentType integer(int min) {
        return new IntegerArgumentType(min);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        int value = reader.readInt();
        if (value < minimum) {
            reader.setCursor(start);
            throw tooLow.create(value);
        }
        return value;
    }
}
