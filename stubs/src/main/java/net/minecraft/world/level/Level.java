// Stand-in for Minecraft's Level: blocks by position (air where none was set) and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.client.main.GameLog;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.EntityTypeTest;

public abstract class Level implements LevelAccessor {
    private static final ResourceKey<Registry<Level>> DIMENSION = ResourceKey.m_135788_(new ResourceLocation("dimension"));
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("the_nether"));
    public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("the_end"));

    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();

    protected Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    public static ResourceKey<Level> dimension(ResourceLocation id) {
        return ResourceKey.m_135785_(DIMENSION, id);
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    public abstract List<? extends Player> m_6907_();

    public abstract MinecraftServer m_142572_();

    public RegistryAccess m_5962_() {
        return RegistryAccess.m_206165_(Registry.f_122897_);
    }

    /**
     * Unlike the game, this stub has no build-height limit, so any position without a stored state
     * gives plain air.
     */
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /**
     * This stub always stores the state and returns true; the game's setBlock returns false
     * outside the build height and also updates neighbours.
     */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        if (entity instanceof ItemEntity item)
            GameLog.print("item " + item.m_32055_() + " at " + item.m_20185_() + " " + item.m_20186_() + " " + item.m_20189_());
        return true;
    }

    public List<Entity> entities() {
        return entities;
    }

    public <T extends Entity> List<? extends T> m_143280_(EntityTypeTest<Entity, T> test, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            T cast = test.m_141992_(entity);
            if (cast != null && predicate.test(cast))
                found.add(cast);
        }
        return found;
    }

    public Player m_46003_(UUID uuid) {
        for (Player player : m_6907_())
            if (player.m_142081_().equals(uuid))
                return player;
        return null;
    }

    /**
     * The body is empty, so this stub plays nothing; in the game a server level sends the sound to
     * nearby players.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }
}
