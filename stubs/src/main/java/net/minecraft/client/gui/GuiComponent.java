// Stand-in for Minecraft's GuiComponent: texture drawing, which the text game does not show.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

public abstract class GuiComponent {
    /** blit: draws part of the current texture; records nothing. */
    public void m_93228_(PoseStack poseStack, int x, int y, int u, int v, int width, int height) {
    }
}
