// Stand-in for Minecraft's Component: chat text made of contents, a style and siblings.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

import java.util.List;

public interface Component extends Message {
    /** The text of this component alone, without siblings, translated where it is a translation. */
    String m_6111_();

    List<Component> m_7360_();

    Style m_7383_();

    /** The whole text: contents, then every sibling's text. */
    @Override
    default String getString() {
        StringBuilder sb = new StringBuilder(m_6111_());
        for (Component sibling : m_7360_())
            sb.append(sibling.getString());
        return sb.toString();
    }
}
