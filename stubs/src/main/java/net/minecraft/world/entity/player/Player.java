// Stand-in for Minecraft's Player: a named living entity of the player type.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;

    /**
     * Takes a bare name, where Minecraft's Player is built from a GameProfile.
     */
    protected Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
    }

    @Override
    public Component m_7755_() {
        return new TextComponent(name);
    }

    public String getScoreboardName() {
        return name;
    }
}
