/*
 * Lets the player pick a level restriction for one skill with a slider, and on closing stores the
 * choice in the client's skill NBT and sends it to the server in a packet. m_7856_ centres a 250
 * by 168 panel and builds the slider from the player's current and configured levels. m_6305_
 * draws the panel, then calls super, then draws the title and label. m_7379_ reads the slider
 * back.
 */
package net.quadafen.skillsystem.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.widget.ForgeSlider;
import net.quadafen.skillsystem.Util;
import net.quadafen.skillsystem.init.PacketHandler;
import net.quadafen.skillsystem.packets.ServerboundSkillConfigurationPacket;

public class SkillConfigureScreen extends Screen
{
    private static final ResourceLocation TEXTURE = new ResourceLocation("skillsystem", "textures/gui/skill_config_menu.png");
    private int x = 0;
    private int y = 0;
    private final int guiWidth;
    private final int guiHeight;
    private final String skillId;

    private final TranslatableComponent levelRestrictionText = new TranslatableComponent("gui.skillsystem.skill_config_menu.level_restriction");

    private ForgeSlider levelRestrictSlider;

    public SkillConfigureScreen(String skillId)
    {
        super(Util.getSkillName(skillId));
        this.skillId = skillId;
        guiWidth = 250;
        guiHeight = 168;
    }

    @Override
    public void m_6305_(PoseStack pPoseStack, int mouseX, int mouseY, float pPartialTick)
    {
        // render background
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, TEXTURE);

        m_93228_(pPoseStack, x, y, 0, 0, guiWidth, guiHeight);

        super.m_6305_(pPoseStack, mouseX, mouseY, pPartialTick);

        // render title
        this.f_96547_.m_92889_(pPoseStack, this.f_96539_, x + 8, y + 6, 4210752);

        // render text
        this.f_96547_.m_92889_(pPoseStack, this.levelRestrictionText, x + 8, y + 26, 4210752);
    }

    @Override
    protected void m_7856_()
    {
        super.m_7856_();

        // Centres the panel: if f_96543_ is 500, the panel starts at (500 - 250) / 2 = 125.
        x = (f_96543_ - guiWidth) / 2;
        y = (f_96544_ - guiHeight) / 2;

        // level restriction slider
        int skillLevel = Util.getSkillLevel(Minecraft.m_91087_().f_91074_, skillId);
        int configuredSkillLevel = Util.getConfiguredSkillLevel(Minecraft.m_91087_().f_91074_, skillId);
        // The slider sits 5px right of the label, offset by m_92852_ of the label text. It spans
        // -1 to the player's skill level in steps of 1 and starts at the configured level.
        levelRestrictSlider = new ForgeSlider(x + 8 + this.f_96547_.m_92852_(levelRestrictionText) + 5, y + 20, 100, 20,
                new TextComponent(""), new TextComponent(""), -1, skillLevel, configuredSkillLevel, 1, 1, true);

        m_142416_(levelRestrictSlider);
    }

    @Override
    public void m_7379_() {
        // update client side data right away
        Util.getSkillNbt(Minecraft.m_91087_().f_91074_, skillId).m_128405_("configured_level", levelRestrictSlider.getValueInt());

        // update server side data to get the skill with it's new level requirement
        PacketHandler.CHANNEL.sendToServer(new ServerboundSkillConfigurationPacket(skillId, levelRestrictSlider.getValueInt()));

        super.m_7379_();
    }

    @Override
    public boolean m_7043_()
    {
        return false;
    }
}
