// Stand-in for Minecraft's Screen: widgets, init at a size, render as text, mouse events.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.Widget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class Screen extends GuiComponent {
    protected Minecraft f_96541_;
    protected Font f_96547_;
    protected final Component f_96539_;
    public int f_96543_;
    public int f_96544_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Widget> renderables = new ArrayList<>();
    private GuiEventListener focused;
    private boolean dragging;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public Component getTitle() {
        return f_96539_;
    }

    /** init: sets the size, clears the widgets and calls the init hook. */
    public void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = new Font();
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_169413_();
        m_7856_();
    }

    /** init hook. */
    protected void m_7856_() {
    }

    /** render: renders every widget, in the order added. */
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        for (Widget widget : renderables)
            widget.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    /** addRenderableWidget. */
    protected <T extends GuiEventListener & Widget & NarratableEntry> T m_142416_(T widget) {
        children.add(widget);
        renderables.add(widget);
        return widget;
    }

    /** clearWidgets. */
    protected void m_169413_() {
        children.clear();
        renderables.clear();
        focused = null;
        dragging = false;
    }

    /** renderTooltip: records "tooltip X,Y: <text>". */
    public void m_96602_(PoseStack poseStack, Component text, int x, int y) {
        poseStack.add("tooltip " + x + "," + y + ": " + text.getString());
    }

    /** onClose. */
    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    /** isPauseScreen. */
    public boolean m_7043_() {
        return true;
    }

    /** mouseClicked: the first widget that takes the click gets focus and the drag. */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : children) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                focused = child;
                dragging = true;
                return true;
            }
        }
        return false;
    }

    /** mouseReleased: ends the drag and tells the focused widget. */
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        dragging = false;
        return focused != null && focused.m_6348_(mouseX, mouseY, button);
    }

    /** mouseDragged: to the focused widget while dragging. */
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return dragging && focused != null && focused.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    /** mouseScrolled: to the first widget under the mouse. */
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        for (GuiEventListener child : children) {
            if (child.m_5953_(mouseX, mouseY))
                return child.m_6050_(mouseX, mouseY, delta);
        }
        return false;
    }
}
