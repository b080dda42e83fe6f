/*
 * Gives the player a directional sound cue toward the nearest target in range when triggered as
 * active. The target is a block, a block tag or a structure tag. getTargetPos searches for it and
 * returns null when nothing is in range. triggered turns a found position into a bell sound placed
 * no further than 8 blocks from the player and sends it only to that player through the mod's
 * packet channel.
 */
package net.quadafen.skillsystem.skills.effects;

import java.util.ArrayList;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.ConfiguredStructureFeature;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.quadafen.skillsystem.NumberProvider;
import net.quadafen.skillsystem.SkillSystemMod;
import net.quadafen.skillsystem.init.PacketHandler;
import net.quadafen.skillsystem.packets.ClientboundPlaySoundPacket;
import net.quadafen.skillsystem.skills.Skill;

public class SenseSkillEffect implements SkillEffect {

    enum Type {
        BLOCK,
        BLOCK_TAG,
        STRUCTURE
    }

    /**
     * Maps config keywords to the target kind; other keywords have no entry.
     */
    public static final Map<String, Type> TYPE_MAP = Map.of(
            "block", Type.BLOCK,
            "block_tag", Type.BLOCK_TAG,
            "structure", Type.STRUCTURE
    );
    private final Type type;
    private final ResourceLocation targetRL;
    private final NumberProvider range;

    public SenseSkillEffect(Type type, ResourceLocation targetRL, NumberProvider range) {
        this.type = type;
        this.targetRL = targetRL;
        this.range = range;
    }

    private BlockPos getTargetPos(Skill skill, ServerPlayer player) {
        // Fractional ranges are truncated, e.g. 3.7 scans with 3.
        int range = (int)this.range.getNumber(player, skill);
        ServerLevel world = player.m_183503_();
        switch (type) {
            case BLOCK -> {
                Block targetBlock = RegistryAccess.m_206165_(Registry.f_122897_).m_6632_(Registry.f_122901_).get().m_7745_(targetRL);
                double x = player.m_20185_();
                double y = player.m_20186_();
                double z = player.m_20189_();

                // Lists every position in the cube around the player, (2r+1)^3 of them, e.g. 343
                // for range 3; a negative range leaves the list empty and the result is null.
                final ArrayList<BlockPos> positions = new ArrayList<>();
                for (int i = -range; i <= range; ++i) {
                    for (int j = -range; j <= range; ++j) {
                        for (int k = -range; k <= range; ++k) {
                            positions.add(new BlockPos(x + i, y + j, z + k));
                        }
                    }
                }
                // Keeps the closest match by squared distance from the player's block position; on
                // a tie the later position wins, and with no match the null identity is returned.
                return positions.stream()
                        .filter(blockPos -> world.m_8055_(blockPos).m_60713_(targetBlock))
                        .reduce(null, (pos1, pos2) ->
                                pos1 == null ? pos2 : player.m_142538_().m_123331_(pos2) > player.m_142538_().m_123331_(pos1) ? pos1 : pos2);
            }
            case BLOCK_TAG -> {
                TagKey<Block> targetTag = TagKey.m_203882_(Registry.f_122901_, targetRL);
                double x = player.m_20185_();
                double y = player.m_20186_();
                double z = player.m_20189_();
                final ArrayList<BlockPos> positions = new ArrayList<>();
                for (int i = -range; i <= range; ++i) {
                    for (int j = -range; j <= range; ++j) {
                        for (int k = -range; k <= range; ++k) {
                            positions.add(new BlockPos(x + i, y + j, z + k));
                        }
                    }
                }

                // Same nearest-match reduction as for a single block, but any block in the tag
                // counts.
                return positions.stream()
                        .filter(blockPos -> world.m_8055_(blockPos).m_204336_(targetTag))
                        .reduce(null, (pos1, pos2) ->
                                pos1 == null ? pos2 : player.m_142538_().m_123331_(pos2) > player.m_142538_().m_123331_(pos1) ? pos1 : pos2);
            }
            case STRUCTURE -> {
                TagKey<ConfiguredStructureFeature<?, ?>> tagKey = TagKey.m_203882_(Registry.f_122882_, targetRL);

                Optional<HolderSet.Named<ConfiguredStructureFeature<?, ?>>> optional = player
                        .m_183503_()
                        .m_5962_()
                        .m_175515_(Registry.f_122882_)
                        .m_203431_(tagKey);
                // A missing tag is only logged at debug level; the search below still runs.
                if (optional.isEmpty()) {
                    SkillSystemMod.LOGGER.debug("tag '{}' doesn't exist", tagKey);
                }

                // The search is bounded by the 100 passed here regardless of range; range is only
                // checked afterwards.
                BlockPos pos = world.m_207561_(tagKey, player.m_142538_(), 100, false);
                if(pos == null) {
                    return null;
                }
                // The height is replaced by the player's, so the range check below measures only
                // horizontal distance.
                pos = new BlockPos(pos.m_123341_(), player.m_20186_(), pos.m_123343_());

                // Compares the straight-line distance with range, e.g. 30 east and 40 north is 50
                // blocks, outside a range of 40.
                if(Math.sqrt(player.m_142538_().m_123331_(pos)) <= range) {
                    return pos;
                }
                return null;
            }
        }
        // Only reachable for a type value not handled above.
        throw new IllegalArgumentException("unknown type");
    }

    @Override
    public void triggered(Skill skill, ServerPlayer player, boolean active) {
        if(active) {
            BlockPos pos = getTargetPos(skill, player);
            if(pos != null) {
                // Offset from the player's exact position to the target block's corner.
                Vec3 relPos = new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).m_82546_(player.m_20182_());

                // play the sound at most 8 blocks away, in the direction of the target
                BlockPos soundPos = new BlockPos(relPos.m_82541_().m_82490_(Math.min(8.0, relPos.m_82553_())).m_82549_(player.m_20182_()));

                // Sent only to this player; e.g. a target 20 blocks away sounds 8 blocks out in
                // its direction, and one 5 blocks away sounds at the target itself.
                PacketHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                        new ClientboundPlaySoundPacket(new ResourceLocation("minecraft:block.note_block.bell"), SoundSource.MASTER, soundPos, 1f, 1f));
            }
        }
    }

    @Override
    public String getId() {
        return "skillsystem:sense";
    }
}
