// Stand-in for Minecraft's Button: a widget that runs its action when clicked.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    public Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        onPress.m_93750_(this);
    }

    /** renderButton: records "button X,Y WxH active|inactive: <label>". */
    @Override
    public void m_6303_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        poseStack.add("button " + f_93620_ + "," + f_93621_ + " " + f_93618_ + "x" + f_93619_ + " "
                + (f_93623_ ? "active" : "inactive") + ": " + m_6035_().getString());
    }

    /**
     * Narrates nothing, unlike Minecraft's Button, which adds its label and usage hints.
     */
    @Override
    public void m_142291_(NarrationElementOutput output) {
    }

    public interface OnPress {
        void m_93750_(Button button);
    }
}
