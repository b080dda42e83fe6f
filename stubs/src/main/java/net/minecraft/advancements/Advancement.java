// Stand-in for Minecraft's Advancement: an advancement by its id.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

/**
 * Unlike Minecraft's, this keeps only the id, and Builder sets nothing else.
 */
public class Advancement {
    private final ResourceLocation id;

    public Advancement(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation m_138327_() {
        return id;
    }

    public static class Builder {
        public static Builder m_138353_() {
            return new Builder();
        }

        public Advancement m_138403_(ResourceLocation id) {
            return new Advancement(id);
        }
    }
}
