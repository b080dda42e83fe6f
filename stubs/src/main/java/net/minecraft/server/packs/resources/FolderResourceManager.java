// Part of the stand-in game: a ResourceManager over a data pack folder (data/<ns>/<path>).
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class FolderResourceManager implements ResourceManager {
    private final Path data;

    public FolderResourceManager(Path pack) {
        // This stub reads a single pack folder, while Minecraft's resource manager layers every
        // enabled pack, later ones overriding earlier.
        this.data = pack.resolve("data");
    }

    @Override
    public Collection<ResourceLocation> m_6540_(String path, Predicate<String> filter) {
        if (!Files.isDirectory(data))
            return List.of();
        try (Stream<Path> namespaces = Files.list(data)) {
            return namespaces.flatMap(ns -> {
                Path root = ns.resolve(path);
                if (!Files.isDirectory(root))
                    return Stream.empty();
                try (Stream<Path> files = Files.walk(root)) {
                    return files.filter(Files::isRegularFile)
                            .map(file -> ns.relativize(file).toString().replace('\\', '/'))
                            .filter(filter)
                            .sorted()
                            .map(file -> new ResourceLocation(ns.getFileName().toString(), file))
                            .toList().stream();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }).toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Resource m_142591_(ResourceLocation location) throws IOException {
        Path file = data.resolve(location.m_135827_()).resolve(location.m_135815_());
        if (!Files.isRegularFile(file))
            throw new FileNotFoundException(location.toString());
        byte[] bytes = Files.readAllBytes(file);
        return new Resource() {
            @Override
            public ResourceLocation m_7843_() {
                return location;
            }

            @Override
            public InputStream m_6679_() {
                return new java.io.ByteArrayInputStream(bytes);
            }

            /** Nothing stays open: the file's bytes were read when the resource was opened. */
            @Override
            public void close() {
            }
        };
    }
}
