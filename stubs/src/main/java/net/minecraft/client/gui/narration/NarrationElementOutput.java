// Stand-in for Minecraft's NarrationElementOutput: where narration goes (the text game narrates nothing).
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
