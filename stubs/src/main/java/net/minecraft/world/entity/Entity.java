// Stand-in for Minecraft's Entity: a type, a level, a position, a UUID and Forge's persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    protected Level level;
    private Vec3 position = new Vec3(0, 0, 0);
    private UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_183503_() {
        return level;
    }

    public MinecraftServer m_20194_() {
        return level.m_142572_();
    }

    public UUID m_142081_() {
        return uuid;
    }

    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    public Component m_7755_() {
        // This stub takes the name from the type's toString, while Minecraft gives a custom name
        // if set, else the type's translated description.
        return new TextComponent(type.toString());
    }

    /** The entity's own command source: its name, permission level 0, feedback shown. */
    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(m_20194_(), m_7755_().getString(), 0, this, false);
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public void m_6352_(Component message, UUID sender) {
    }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public Vec3 m_20182_() {
        return position;
    }

    public Vec3 m_20318_(float partialTicks) {
        // This stub ignores partialTicks, while Minecraft interpolates between the previous and
        // current position.
        return position;
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public BlockPos m_142538_() {
        return new BlockPos(position);
    }
}
