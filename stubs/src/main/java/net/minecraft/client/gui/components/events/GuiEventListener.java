// Stand-in for Minecraft's GuiEventListener: mouse events, ignored unless overridden.
package net.minecraft.client.gui.components.events;

/**
 * Unlike Minecraft's, this has no key, typed-character or focus-change callbacks, only these mouse
 * defaults.
 */
public interface GuiEventListener {
    /** mouseClicked. */
    default boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    /** mouseReleased. */
    default boolean m_6348_(double mouseX, double mouseY, int button) {
        return false;
    }

    /** mouseDragged. */
    default boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }

    /** mouseScrolled. */
    default boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    /** isMouseOver. */
    default boolean m_5953_(double mouseX, double mouseY) {
        return false;
    }
}
