// Stand-in for Minecraft's AbstractWidget: a positioned, labelled widget that renders and takes clicks and drags.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget extends GuiComponent implements Widget, GuiEventListener, NarratableEntry {
    public int f_93620_;
    public int f_93621_;
    public int f_93618_;
    public int f_93619_;
    public boolean f_93623_ = true;
    public boolean f_93624_ = true;
    private Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.f_93620_ = x;
        this.f_93621_ = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    /** getMessage. */
    public Component m_6035_() {
        return message;
    }

    /** setMessage. */
    public void m_93666_(Component message) {
        this.message = message;
    }

    /** render: draws the widget when visible. */
    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        if (f_93624_)
            m_6303_(poseStack, mouseX, mouseY, partialTick);
    }

    /** renderButton: the widget's face. */
    public void m_6303_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
    }

    /** isMouseOver: visible and inside. */
    @Override
    public boolean m_5953_(double mouseX, double mouseY) {
        return f_93624_ && mouseX >= f_93620_ && mouseY >= f_93621_
                && mouseX < f_93620_ + f_93618_ && mouseY < f_93621_ + f_93619_;
    }

    /** mouseClicked: an active widget under the mouse takes the click. */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!f_93623_ || !m_5953_(mouseX, mouseY))
            return false;
        m_5716_(mouseX, mouseY);
        return true;
    }

    /** mouseDragged: an active, visible widget follows the drag. */
    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (!f_93623_ || !f_93624_)
            return false;
        m_7212_(mouseX, mouseY, dragX, dragY);
        return true;
    }

    /** onClick. */
    public void m_5716_(double mouseX, double mouseY) {
    }

    /** onDrag. */
    protected void m_7212_(double mouseX, double mouseY, double dragX, double dragY) {
    }
}
