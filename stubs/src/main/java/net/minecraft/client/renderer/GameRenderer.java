// Stand-in for Minecraft's GameRenderer: hands out the one position-texture shader.
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX = new ShaderInstance();

    /** getPositionTexShader. */
    public static ShaderInstance m_172817_() {
        return POSITION_TEX;
    }
}
