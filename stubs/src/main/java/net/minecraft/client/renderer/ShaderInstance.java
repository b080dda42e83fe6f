// Stand-in for Minecraft's ShaderInstance: a shader handle that draws nothing.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
