// Stand-in for Minecraft's DamageSource: where damage comes from (a fall, an attacker, a projectile).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    public static final DamageSource f_19315_ = new DamageSource("fall", null, false);
    public static final DamageSource f_19318_ = new DamageSource("generic", null, false);

    private final String msgId;
    private final Entity attacker;
    private final boolean projectile;

    public DamageSource(String msgId, Entity attacker, boolean projectile) {
        this.msgId = msgId;
        this.attacker = attacker;
        this.projectile = projectile;
    }

    public boolean m_146707_() {
        // Only the shared fall source counts as a fall in this stub, while Minecraft reads a flag
        // set on the source.
        return this == f_19315_;
    }

    public Entity m_7639_() {
        return attacker;
    }

    public boolean m_19360_() {
        return projectile;
    }

}
