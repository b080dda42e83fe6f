// Stand-in for Minecraft's LootContext: the level, a random, the luck and the context values.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootContext {
    private final ServerLevel level;
    private final Random random;
    private final float luck;
    private final Map<LootContextParam<?>, Object> params;

    private LootContext(ServerLevel level, Random random, float luck, Map<LootContextParam<?>, Object> params) {
        this.level = level;
        this.random = random;
        this.luck = luck;
        this.params = params;
    }

    @SuppressWarnings("unchecked")
    public <T> T m_165124_(LootContextParam<T> param) {
        return (T) params.get(param);
    }

    public Random m_78933_() {
        return random;
    }



    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();
        private Random random;
        private float luck;

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public Builder m_78977_(Random random) {
            this.random = random;
            return this;
        }

        public <T> Builder m_78972_(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        public Builder m_78963_(float luck) {
            this.luck = luck;
            return this;
        }

        /**
         * The set argument is ignored here, while the game's builder throws
         * IllegalArgumentException when a required parameter is missing or one outside the set is
         * given.
         */
        public LootContext m_78975_(LootContextParamSet set) {
            return new LootContext(level, random == null ? new Random() : random, luck, params);
        }
    }
}
