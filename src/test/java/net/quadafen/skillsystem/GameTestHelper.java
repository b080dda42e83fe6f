package net.quadafen.skillsystem;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.main.GameLog;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;

/**
 * Plays the stand-in game on a copy of a test data pack, in a fresh world folder, and keeps what
 * it prints.
 */
public class GameTestHelper {
    public final Path pack;
    public final Path world;
    public final Main game;
    public final List<String> output = new ArrayList<>();

    /** Starts a game on a copy of src/test/resources/PACKNAME. */
    public GameTestHelper(Path dir, String packName) {
        pack = dir.resolve("pack");
        world = dir.resolve("world");
        copy(Path.of("src/test/resources", packName), pack);
        GameLog.sink = output::add;
        try {
            game = new Main(pack, world);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void copy(Path from, Path to) {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : files.toList()) {
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file))
                    Files.createDirectories(target);
                else
                    Files.copy(file, target);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the lines and returns what they printed. */
    public List<String> run(String... lines) {
        output.clear();
        for (String line : lines)
            game.run(line);
        return List.copyOf(output);
    }

    public ServerPlayer player(String name) {
        return game.server().getPlayer(name);
    }
}
