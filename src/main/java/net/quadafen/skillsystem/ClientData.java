/*
 * Client-side copy of the server's skill evolution data, held in a static map from base skill id
 * to its evolutions; each received packet replaces the whole map.
 */
package net.quadafen.skillsystem;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.quadafen.skillsystem.packets.ClientboundSkillEvolutionsPacket;
import net.quadafen.skillsystem.skills.SkillEvolutions;

public class ClientData {
    public static Map<String, SkillEvolutions> skillEvolutions = new HashMap<>();

    public static void receiveSkillEvolutions(ClientboundSkillEvolutionsPacket packet) {
        // Clearing first drops any skill that is absent from the newest packet.
        skillEvolutions.clear();
        for (SkillEvolutions evolutions : packet.getAllEvolutions()) {
            // A later entry with the same base skill overwrites an earlier one.
            skillEvolutions.put(evolutions.getBaseSkill(), evolutions);
        }
    }

    public static boolean hasSkillEvolutions(String skillId, Player player) {
        return skillEvolutions.get(skillId) != null && !skillEvolutions.get(skillId).getPossibleEvolutions(player).isEmpty();
    }
}
