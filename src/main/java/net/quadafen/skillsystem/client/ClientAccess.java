/*
 * Opens the skill menu screen on the client, titled by the gui.skillsystem.skill_menu.title
 * translation key.
 */
package net.quadafen.skillsystem.client;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.TranslatableComponent;
import net.quadafen.skillsystem.gui.SkillMenuScreen;

public class ClientAccess {
	public static void openSkillMenu() {
		Minecraft.m_91087_().m_91152_(new SkillMenuScreen(new TranslatableComponent("gui.skillsystem.skill_menu.title")));
	}
}
