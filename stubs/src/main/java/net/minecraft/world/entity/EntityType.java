// Stand-in for Minecraft's EntityType: a registered kind of entity with its factory and the
// attributes (with base values) that its living entities get.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> f_20532_ = register("player", null, Map.of(Attributes.f_22276_, 20.0, Attributes.f_22286_, 0.0, Attributes.f_22279_, 0.1, Attributes.f_22281_, 1.0));
    public static final EntityType<Animal> f_20557_ = register("cow", Animal::new, Map.of(Attributes.f_22276_, 10.0, Attributes.f_22279_, 0.2));
    public static final EntityType<Animal> f_20510_ = register("pig", Animal::new, Map.of(Attributes.f_22276_, 10.0, Attributes.f_22279_, 0.25));
    public static final EntityType<Animal> f_20520_ = register("sheep", Animal::new, Map.of(Attributes.f_22276_, 8.0, Attributes.f_22279_, 0.23));
    public static final EntityType<Zombie> f_20501_ = register("zombie", Zombie::new, Map.of(Attributes.f_22276_, 20.0, Attributes.f_22279_, 0.23, Attributes.f_22281_, 3.0));

    public static final EntityType<ItemEntity> f_20461_ = register("item", null, Map.of());

    private final BiFunction<EntityType<T>, Level, T> factory;
    private final Map<Attribute, Double> attributes;

    private EntityType(BiFunction<EntityType<T>, Level, T> factory, Map<Attribute, Double> attributes) {
        this.factory = factory;
        this.attributes = new LinkedHashMap<>(attributes);
    }

    private static <T extends Entity> EntityType<T> register(String name, BiFunction<EntityType<T>, Level, T> factory, Map<Attribute, Double> attributes) {
        return Registry.m_122961_(Registry.f_122826_, new ResourceLocation(name), new EntityType<>(factory, attributes));
    }

    /**
     * A type registered with a null factory, as player and item are here, throws
     * NullPointerException; in the game the item type creates an ItemEntity and the player type
     * gives null.
     */
    public T m_20615_(Level level) {
        return factory.apply(this, level);
    }

    /** The attributes, with base values, that a new entity of this type starts with. */
    public Map<Attribute, Double> attributes() {
        return attributes;
    }

    @Override
    public String toString() {
        return String.valueOf(Registry.f_122826_.m_7981_(this));
    }
}
