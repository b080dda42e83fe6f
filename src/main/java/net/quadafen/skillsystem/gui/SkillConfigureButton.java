/*
 * Draws a Forge button with an empty label, then paints a 10 by 10 icon over it, taken from the
 * skill menu texture at position 0,168.
 */
package net.quadafen.skillsystem.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.TextComponent;
import net.minecraftforge.client.gui.widget.ExtendedButton;

public class SkillConfigureButton extends ExtendedButton {
    public SkillConfigureButton(int x, int y, int width, int height, Button.OnPress onPress) {
        super(x, y, width, height, new TextComponent(""), onPress);
    }

    @Override
    public void m_6303_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        super.m_6303_(poseStack, mouseX, mouseY, partialTick);
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, SkillMenuScreen.TEXTURE);

        // The 3px inset centres the 10px icon in the 16px-square button that the list row creates:
        // 3 + 10 + 3 = 16.
        m_93228_(poseStack, f_93620_ + 3, f_93621_ + 3, 0, 168, 10, 10);
    }
}
