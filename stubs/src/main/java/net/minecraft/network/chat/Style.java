// Stand-in for Minecraft's Style: bold and colour of a component.
package net.minecraft.network.chat;

public record Style(Boolean bold, Integer color) {
    public static final Style f_131099_ = new Style(null, null);

    public Style m_131136_(Boolean bold) {
        return new Style(bold, color);
    }

    public Style m_178520_(int color) {
        return new Style(bold, color);
    }
}
