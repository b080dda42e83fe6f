// Stand-in for Minecraft's Animal: a breedable mob with an age (below 0 while a baby).
package net.minecraft.world.entity.animal;

import net.minecraft.client.main.GameLog;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Animal extends LivingEntity {
    private int age;

    public Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public int m_146764_() {
        return age;
    }

    /** A change of age is printed, so the game shows what grew an animal up. */
    public void m_146762_(int age) {
        if (age != this.age)
            GameLog.print(m_6095_() + " at " + m_20185_() + " " + m_20186_() + " " + m_20189_() + ": age " + this.age + " -> " + age);
        this.age = age;
    }

    public boolean m_6162_() {
        return age < 0;
    }
}
