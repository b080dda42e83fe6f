/*
 * Persists a map from skill id to UUID in saved data, written as a skill_uuids compound holding
 * one UUID per skill id and read back by load. putSkillUuid records each change through m_77762_,
 * and getSkillUuids feeds onPlayerCloned's search for attribute modifiers to carry across death.
 */
package net.quadafen.skillsystem;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class SkillSystemSavedData extends SavedData{

    private final Map<String, UUID> skillUuids = new HashMap<>();

    public static SkillSystemSavedData load(CompoundTag tag){
        SkillSystemSavedData savedData = new SkillSystemSavedData();
        CompoundTag skillUuids = tag.m_128469_("skill_uuids");
        for (String skillId : skillUuids.m_128431_())
            savedData.skillUuids.put(skillId, skillUuids.m_128342_(skillId));
        savedData.m_77762_();
        return savedData;
    }


    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        
        CompoundTag skillUuids = new CompoundTag();
        for (String skillId : this.skillUuids.keySet())
            skillUuids.m_128362_(skillId, this.skillUuids.get(skillId));
        tag.m_128365_("skill_uuids", skillUuids);

        return tag;
    }

    /**
     * Returns null for an id with no stored UUID.
     */
    public UUID getSkillUuid(String skillId){
        return this.skillUuids.get(skillId);
    }

    public void putSkillUuid(String skillId, UUID uuid){
        this.skillUuids.put(skillId, uuid);
        this.m_77762_();
    }

    /**
     * A live view of the map's values, not a copy.
     */
    public Collection<UUID> getSkillUuids(){
        return this.skillUuids.values();
    }

}
