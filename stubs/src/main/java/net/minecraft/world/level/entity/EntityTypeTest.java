// Stand-in for Minecraft's EntityTypeTest: selects entities of one class.
package net.minecraft.world.level.entity;

public interface EntityTypeTest<B, T extends B> {
    T m_141992_(B entity);

    static <B, T extends B> EntityTypeTest<B, T> m_156916_(Class<T> clazz) {
        return entity -> clazz.isInstance(entity) ? clazz.cast(entity) : null;
    }
}
