/*
 * Creates a single client key binding, openSkillMenu, from GLFW_KEY_K with the in-game conflict
 * context under the key.skillsystem.category category, and registers it with ClientRegistry.
 */
package net.quadafen.skillsystem;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.ClientRegistry;
import net.minecraftforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

public class KeyRegistry {
    /**
     * Stays null until registerKeys runs, so that call must come before any read.
     */
    public static KeyMapping openSkillMenu;

    public static void registerKeys() {
        openSkillMenu = registerKeyBinding(new KeyMapping("key.skillsystem.skill_menu",
                KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM.m_84895_(GLFW.GLFW_KEY_K),
                "key.skillsystem.category"));
    }

    private static KeyMapping registerKeyBinding(KeyMapping key) {
        ClientRegistry.registerKeyBinding(key);
        return key;
    }
}
