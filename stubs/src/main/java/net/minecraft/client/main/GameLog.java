// Part of the stand-in game: where everything the game shows is printed, one line each.
package net.minecraft.client.main;

import java.util.function.Consumer;

public final class GameLog {
    public static Consumer<String> sink = System.out::println;

    private GameLog() {
    }

    public static void print(String line) {
        sink.accept(line);
    }
}
