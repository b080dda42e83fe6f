// Stand-in for Minecraft's RegistryAccess: finds registries by their keys in a registry of registries.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    private final Registry<? extends Registry<?>> registries;

    protected RegistryAccess(Registry<? extends Registry<?>> registries) {
        this.registries = registries;
    }

    public static RegistryAccess.Frozen m_206165_(Registry<? extends Registry<?>> registries) {
        return new Frozen(registries);
    }

    @SuppressWarnings("unchecked")
    public <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<E>> key) {
        return Optional.ofNullable((Registry<E>) registries.m_7745_(key.m_135782_()));
    }

    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<E>> key) {
        return m_6632_(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    public static class Frozen extends RegistryAccess {
        public Frozen(Registry<? extends Registry<?>> registries) {
            super(registries);
        }
    }
}
