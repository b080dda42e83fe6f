// Stand-in for Minecraft's Font: a fixed-width font, 6 pixels a character, drawing text as lines.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;

public class Font {
    /** draw: records "text X,Y: <text>" and returns the x where the text ends. */
    public int m_92889_(PoseStack poseStack, Component text, float x, float y, int color) {
        poseStack.add("text " + (int) x + "," + (int) y + ": " + text.getString());
        return (int) x + m_92852_(text);
    }

    /** width. */
    public int m_92852_(Component text) {
        return 6 * text.getString().length();
    }
}
