// Stand-in for Minecraft's Registry: ids to values and back, with tags, and the root registry of
// registries that holds the ones the mod and the stand-in game use.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.StatType;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.ConfiguredStructureFeature;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Registry<T> {
    public static final Registry<Registry<?>> f_122897_ = new Registry<>(ResourceKey.m_135788_(new ResourceLocation("root")));

    public static final ResourceKey<Registry<Block>> f_122901_ = ResourceKey.m_135788_(new ResourceLocation("block"));
    public static final ResourceKey<Registry<Item>> f_122904_ = ResourceKey.m_135788_(new ResourceLocation("item"));
    public static final ResourceKey<Registry<MobEffect>> f_122900_ = ResourceKey.m_135788_(new ResourceLocation("mob_effect"));
    public static final ResourceKey<Registry<Attribute>> f_122916_ = ResourceKey.m_135788_(new ResourceLocation("attribute"));
    public static final ResourceKey<Registry<EntityType<?>>> f_122903_ = ResourceKey.m_135788_(new ResourceLocation("entity_type"));
    public static final ResourceKey<Registry<StatType<?>>> f_122917_ = ResourceKey.m_135788_(new ResourceLocation("stat_type"));
    public static final ResourceKey<Registry<ResourceLocation>> f_122911_ = ResourceKey.m_135788_(new ResourceLocation("custom_stat"));
    public static final ResourceKey<Registry<ConfiguredStructureFeature<?, ?>>> f_122882_ = ResourceKey.m_135788_(new ResourceLocation("worldgen/configured_structure_feature"));

    public static final Registry<Block> f_122824_ = m_122888_(f_122901_);
    public static final Registry<Item> f_122827_ = m_122888_(f_122904_);
    public static final Registry<MobEffect> f_122823_ = m_122888_(f_122900_);
    public static final Registry<Attribute> f_122866_ = m_122888_(f_122916_);
    public static final Registry<EntityType<?>> f_122826_ = m_122888_(f_122903_);
    public static final Registry<StatType<?>> f_122867_ = m_122888_(f_122917_);
    public static final Registry<ResourceLocation> f_122832_ = m_122888_(f_122911_);
    public static final Registry<ConfiguredStructureFeature<?, ?>> f_194567_ = m_122888_(f_122882_);

    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> idOf = new HashMap<>();
    private final Map<TagKey<T>, List<T>> tags = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /** Creates a registry and puts it into the root registry under its key's id. */
    public static <T> Registry<T> m_122888_(ResourceKey<? extends Registry<T>> key) {
        Registry<T> registry = new Registry<>(key);
        m_122961_(f_122897_, key.m_135782_(), registry);
        return registry;
    }

    /** Registers a value under an id; a Forge registry entry learns its name. */
    public static <V, T extends V> T m_122961_(Registry<V> registry, ResourceLocation id, T value) {
        registry.byId.put(id, value);
        registry.idOf.put(value, id);
        if (value instanceof ForgeRegistryEntry<?> entry)
            entry.setRegistryName(id);
        return value;
    }

    public ResourceKey<? extends Registry<T>> m_123023_() {
        return key;
    }

    public T m_7745_(ResourceLocation id) {
        // Unknown ids give null in every registry here; vanilla's block, item and entity type
        // registries fall back to their defaults (air, air, pig).
        return id == null ? null : byId.get(id);
    }

    public ResourceLocation m_7981_(T value) {
        return idOf.get(value);
    }

    public boolean m_7804_(ResourceLocation id) {
        return byId.containsKey(id);
    }

    public Stream<T> m_123024_() {
        return byId.values().stream();
    }

    public Optional<HolderSet.Named<T>> m_203431_(TagKey<T> tag) {
        List<T> members = tags.get(tag);
        // Members are plain values here; vanilla's named sets hold Holder wrappers.
        return members == null ? Optional.empty() : Optional.of(new HolderSet.Named<>(tag, List.copyOf(members)));
    }

    /** Adds values to a tag, creating it when new. */
    @SafeVarargs
    public final void addToTag(TagKey<T> tag, T... values) {
        tags.computeIfAbsent(tag, t -> new ArrayList<>()).addAll(List.of(values));
    }

    public boolean isInTag(T value, TagKey<T> tag) {
        List<T> members = tags.get(tag);
        return members != null && members.contains(value);
    }
}
