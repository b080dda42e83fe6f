/*
 * One row of the skill list: a text label with the skill name and level, plus an evolve button and
 * a configure button that the row creates and registers on the owning SkillMenuScreen. Each render
 * call moves both buttons and the label by the screen's scroll offset. Once the shifted y leaves
 * the renderFromY to renderToY band, the row hides itself. The screen calls renderTooltip after
 * drawing its widgets.
 */
package net.quadafen.skillsystem.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraftforge.client.gui.widget.ExtendedButton;
import net.quadafen.skillsystem.ClientData;
import net.quadafen.skillsystem.Util;
import net.quadafen.skillsystem.init.PacketHandler;
import net.quadafen.skillsystem.packets.ServerboundEvolveSkillPacket;

import org.jetbrains.annotations.NotNull;

public class SkillListItemWidget extends AbstractWidget {

    private final SkillMenuScreen screen;
    private final String skillId;
    private final boolean canSkillEvolve;
    private final ExtendedButton evolveButton;
    private final SkillConfigureButton configureButton;
    /**
     * Vertical band, in screen coordinates, inside which the row is shown; SkillMenuScreen
     * supplies it.
     */
    private final int renderFromY;
    private final int renderToY;
    /**
     * Content pixels per scrollbar pixel, from SkillMenuScreen; it is 0 when the list fits, which
     * keeps the offset at 0.
     */
    private final double scrollScale;

    public SkillListItemWidget(SkillMenuScreen screen, int x, int y, int width, int renderFromY, int renderToY,
                               double scrollScale, String skillId, int skillTier, int skillLevel, boolean canSkillEvolve) {
        // Height 0 is passed. The label is the skill name, then ": ", then the level given by the
        // caller.
        super(x, y, width, 0, Util.getSkillName(skillId)
                .m_130946_(": ")
                .m_130946_(String.valueOf(skillLevel)));

        this.screen = screen;
        this.skillId = skillId;
        this.renderFromY = renderFromY;
        this.renderToY = renderToY;
        this.scrollScale = scrollScale;

        this.canSkillEvolve = canSkillEvolve;

        int evolveButtonWidth = 42;
        int configureButtonWidth = 16;

        // The buttons sit flush right with a 2px gap between them. With width 226 the configure
        // button starts 210px right of x and the evolve button 166px right of x.
        this.evolveButton = new ExtendedButton(x + width - configureButtonWidth - 2 - evolveButtonWidth, y, evolveButtonWidth, 16,
                new TranslatableComponent("gui.skillsystem.skill_menu.evolve_button"),
                (button) -> PacketHandler.CHANNEL.sendToServer(new ServerboundEvolveSkillPacket(skillId))
        );

        // f_93623_ follows whether the player's skill points cover this skill's evolution cost. It
        // is set only here, so it reflects the points at construction time until the screen
        // rebuilds the rows.
        this.evolveButton.f_93623_ = Util.getSkillPoints(Minecraft.m_91087_().f_91074_) >= Util.getSkillEvolutionCost(skillId);
        // This starting f_93624_ uses the unscrolled y; m_6305_ recomputes it on every frame.
        this.evolveButton.f_93624_ = canSkillEvolve
                && ClientData.hasSkillEvolutions(skillId, Minecraft.m_91087_().f_91074_)
                && y >= renderFromY && y <= renderToY;

        // The buttons are registered on the screen rather than drawn by this widget; this row only
        // moves them and sets their flags.
        screen.m_142416_(evolveButton);

        this.configureButton = new SkillConfigureButton(x + width - configureButtonWidth, y, configureButtonWidth, 16,
                (button) -> Minecraft.m_91087_().m_91152_(new SkillConfigureScreen(skillId)));

        screen.m_142416_(configureButton);
    }

    private int getScrollOffset() {
        // Negative, so rows move up as the bar moves down: scale 0.39 and bar position 138 give
        // -(int)53.82 = -53.
        return -(int)(this.scrollScale * this.screen.getScrollBarPos());
    }

    public void renderTooltip(PoseStack stack, double mouseX, double mouseY) {
        if (this.evolveButton.m_5953_(mouseX, mouseY)) {
            this.screen.m_96602_(stack, new TranslatableComponent("gui.skillsystem.skill_menu.evolve_button_hover"), (int) mouseX, (int) mouseY);
        }
    }

    @Override
    public void m_6305_(@NotNull PoseStack pPoseStack, int pMouseX, int pMouseY, float pPartialTick) {
        // Both buttons take the row's scrolled y before the band test, so they stay aligned with
        // the label.
        evolveButton.f_93621_ = this.f_93621_ + this.getScrollOffset();
        configureButton.f_93621_ = this.f_93621_ + this.getScrollOffset();

        // Tests the scrolled y against the band. Outside it, the label is not drawn and f_93624_
        // is cleared on both buttons.
        if (this.f_93621_ + this.getScrollOffset() >= renderFromY && this.f_93621_ + this.getScrollOffset() <= renderToY) {
            this.screen.getFont().m_92889_(pPoseStack, m_6035_(), this.f_93620_, this.f_93621_ + 5 + this.getScrollOffset(), 4210752);
            this.evolveButton.f_93624_ = canSkillEvolve && ClientData.hasSkillEvolutions(skillId, Minecraft.m_91087_().f_91074_);
            this.configureButton.f_93624_ = true;
        }
        else {
            this.evolveButton.f_93624_ = false;
            this.configureButton.f_93624_ = false;
        }
    }

    @Override
    public void m_142291_(NarrationElementOutput pNarrationElementOutput) {

    }

}
