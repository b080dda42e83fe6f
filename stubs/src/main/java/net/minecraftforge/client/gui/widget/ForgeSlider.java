// Stand-in for Forge's ForgeSlider: a stepped value slider set by clicking or dragging along its width.
package net.minecraftforge.client.gui.widget;

import java.util.Locale;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;

public class ForgeSlider extends AbstractWidget {
    private final Component prefix;
    private final Component suffix;
    private final double minValue;
    private final double maxValue;
    private final double stepSize;
    private final int precision;
    private final boolean drawString;
    private double value;

    public ForgeSlider(int x, int y, int width, int height, Component prefix, Component suffix, double minValue,
                       double maxValue, double currentValue, double stepSize, int precision, boolean drawString) {
        super(x, y, width, height, new TextComponent(""));
        this.prefix = prefix;
        this.suffix = suffix;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepSize = stepSize;
        this.precision = Math.max(precision, 0);
        this.drawString = drawString;
        setValue(currentValue);
    }

    public double getValue() {
        return value;
    }

    public int getValueInt() {
        return (int) Math.round(value);
    }

    /** Snaps to the nearest step from the minimum, then clamps to the range; updates the label. */
    public void setValue(double value) {
        if (stepSize > 0)
            value = minValue + Math.round((value - minValue) / stepSize) * stepSize;
        this.value = Math.max(minValue, Math.min(maxValue, value));
        String shown = drawString ? String.format(Locale.ROOT, "%." + precision + "f", this.value) : "";
        m_93666_(new TextComponent(prefix.getString() + shown + suffix.getString()));
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        setValueFromMouse(mouseX);
    }

    @Override
    protected void m_7212_(double mouseX, double mouseY, double dragX, double dragY) {
        setValueFromMouse(mouseX);
    }

    /** Left edge is the minimum, right edge the maximum. */
    private void setValueFromMouse(double mouseX) {
        double fraction = Math.max(0, Math.min(1, (mouseX - f_93620_) / f_93618_));
        setValue(minValue + fraction * (maxValue - minValue));
    }

    /** renderButton: records "slider X,Y WxH: <prefix><value><suffix>". */
    @Override
    public void m_6303_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // Draws nothing: it appends a text line describing the slider to the pose stack, where the
        // game's slider renders its texture and label.
        poseStack.add("slider " + f_93620_ + "," + f_93621_ + " " + f_93618_ + "x" + f_93619_ + ": " + m_6035_().getString());
    }

    /**
     * Adds no narration in this stub, whereas the game's slider narrates its label.
     */
    @Override
    public void m_142291_(NarrationElementOutput output) {
    }
}
