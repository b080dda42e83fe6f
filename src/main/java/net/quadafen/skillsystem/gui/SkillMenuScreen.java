/*
 * Shows the player's skills as a scrollable list with a skill-point counter, building the rows
 * from the client player's NBT. m_7856_ centres the 250 by 168 panel and calls addSkillList.
 * addSkillList sorts the skill ids, derives a scroll scale and wheel speed, and creates one
 * SkillListItemWidget per skill, 18px apart. The mouse wheel and thumb dragging change
 * scrollBarPos, which each row reads through getScrollBarPos to offset itself. updateScreen
 * refreshes the points text and rebuilds the rows.
 */
package net.quadafen.skillsystem.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Widget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.quadafen.skillsystem.ClientData;
import net.quadafen.skillsystem.SkillSystemMod;
import net.quadafen.skillsystem.Util;

import org.jetbrains.annotations.NotNull;

public class SkillMenuScreen extends Screen {

    public static final ResourceLocation TEXTURE = new ResourceLocation("skillsystem", "textures/gui/skill_menu.png");
    /**
     * Kept alongside the screen's own widgets so that m_6305_ can ask each row for its tooltip;
     * addSkillList clears it before rebuilding.
     */
    private final ArrayList<SkillListItemWidget> skillListItemWidgets;
    private int x = 0;
    private int y = 0;
    private final int guiWidth;
    private final int guiHeight;
    /**
     * Scrollbar track position relative to the panel. The 18px thumb's top ranges over 0..138
     * below y + 6.
     */
    private final int scrollBarX = 240;
    private final int scrollBarY = 6;
    private final int scrollBarHeight = 138;

    /**
     * Thumb offset from the track top in pixels; both input handlers clamp it to
     * 0..scrollBarHeight.
     */
    private int scrollBarPos = 0;
    /**
     * Scrollbar pixels moved per unit of wheel delta; addSkillList sets it.
     */
    private double scrollSpeed = 1.0;

    /**
     * Read once at construction and replaced only by updateScreen, so a change in points shows
     * only after a rebuild.
     */
    private TranslatableComponent skillPoints;

    public SkillMenuScreen(Component pTitle) {
        super(pTitle);
        skillListItemWidgets = new ArrayList<>();
        skillPoints = new TranslatableComponent("gui.skillsystem.skill_menu.skill_points",
                Util.getSkillPoints(Minecraft.m_91087_().f_91074_));
        guiWidth = 250;
        guiHeight = 168;
    }

    public Font getFont() {
        return this.f_96547_;
    }

    @Override
    public void m_6305_(@NotNull PoseStack pPoseStack, int pMouseX, int pMouseY, float pPartialTick) {
        // render background
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, TEXTURE);

        m_93228_(pPoseStack, x, y, 0, 0, guiWidth, guiHeight);

        // render scrollbar
        m_93228_(pPoseStack, x + scrollBarX, y + scrollBarY + scrollBarPos, 250, 0, 6, 18);

        super.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);

        // render title
        this.f_96547_.m_92889_(pPoseStack, this.f_96539_, x + 8, y + 6, 4210752);

        // render skill points
        this.f_96547_.m_92889_(pPoseStack, this.skillPoints, x + 160, y + 6, 4210752);

        // render button tooltips
        for (SkillListItemWidget w : skillListItemWidgets) {
            w.renderTooltip(pPoseStack, pMouseX, pMouseY);
        }
    }

    @Override
    public @NotNull <T extends GuiEventListener & Widget & NarratableEntry> T m_142416_(@NotNull T pWidget) {
        return super.m_142416_(pWidget);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        x = (f_96543_ - guiWidth) / 2;
        y = (f_96544_ - guiHeight) / 2;

        this.addSkillList();
    }

    private void addSkillList() {
        // fill skill list
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        CompoundTag skillsTag = Util.getPlayerData(player).m_128469_("skills");
        ArrayList<String> skillList = new ArrayList<>(skillsTag.m_128431_());
        // Skills for which Util.getSkillLeveling is true come first, with those that have
        // evolutions ahead of those that don't. The rest follow in ascending level. For example,
        // levelling A with evolutions, levelling B without, non-levelling C at level 5 and D at
        // level 2 sort as A, B, D, C.
        skillList.sort((skillItemA, skillItemB) -> {
            if (skillItemA.equals(skillItemB)) {
                return 0;
            }

            boolean isSkillALeveling = Util.getSkillLeveling(player, skillItemA);
            boolean isSkillBLeveling = Util.getSkillLeveling(player, skillItemB);

            if (isSkillALeveling == isSkillBLeveling) {
                if (!isSkillALeveling) {
                    return Util.getSkillLevel(player, skillItemA) - Util.getSkillLevel(player, skillItemB);
                }

                return Boolean.compare(ClientData.hasSkillEvolutions(skillItemB, player), ClientData.hasSkillEvolutions(skillItemA, player));
            }

            return isSkillALeveling ? -1 : 1;
        });

        SkillSystemMod.LOGGER.debug("initialising skill list with {} skills", skillList.size());

        this.skillListItemWidgets.clear();

        int rowHeight = 18;
        int totalNeededSpace = rowHeight * skillList.size();

        // Rows are shown while their top lies between y + 21 and y + 147; the first row starts at
        // y + 32.
        int renderFromY = y + 21;
        int renderToY = y + guiHeight - rowHeight - 3;

        // Content pixels per scrollbar pixel. For example, 10 skills need 180px, leaving 54px of
        // overflow, and 54/138 ≈ 0.39. A list that fits has no overflow and a scale of 0.
        double scrollScale = Math.max((double)(totalNeededSpace - (renderToY - renderFromY)) / this.scrollBarHeight, 0.0);
        // Aims at about 10 content pixels per wheel unit: a scale of 0.39 gives a speed of about
        // 25.6, and scales above 10 floor at 1. A list that fits gets 0, so the wheel leaves it in
        // place.
        this.scrollSpeed = scrollScale > 0 ? Math.max(10.0 / scrollScale, 1.0) : 0;

        int yOffset = 0;
        for (String skillId : skillList) {
            // The result of Util.getSkillLeveling is passed as the row's canSkillEvolve flag.
            SkillListItemWidget widget = new SkillListItemWidget(this,
                    x + 8, y + 32 + yOffset, this.guiWidth - 24, renderFromY, renderToY,
                    scrollScale, skillId, Util.getSkillTier(player, skillId),
                    Util.getSkillLevel(player, skillId), Util.getSkillLeveling(player, skillId));
            this.m_142416_(widget);
            this.skillListItemWidgets.add(widget);

            yOffset += rowHeight;
        }
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // A positive delta moves the thumb up. The result is clamped to 0..138 and truncated to
        // int.
        this.scrollBarPos = (int) Math.max(Math.min(this.scrollBarPos - delta * scrollSpeed, this.scrollBarHeight), 0.0);

        return true;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double xDiff, double yDiff) {
        // Hit-tests the position before this drag step (mouse minus diff) against the 6 by 18
        // thumb, so a drag that starts off the thumb does nothing.
        if (mouseX - xDiff >= x + scrollBarX && mouseX - xDiff <= x + scrollBarX + 6) {
            if (mouseY - yDiff >= y + scrollBarY + scrollBarPos && mouseY - yDiff <= y + scrollBarY + scrollBarPos + 18) {
                // Centres the thumb on the cursor: with y 50 and mouseY 120 the position becomes
                // 120 - 50 - 6 - 9 = 55, which is then clamped to 0..138.
                this.scrollBarPos = Math.max(Math.min((int) mouseY - y - scrollBarY - 9, this.scrollBarHeight), 0);
            }
        }

        return true;
    }

    @Override
    public boolean m_7043_()
    {
        return false;
    }

    /**
     * Rebuilds after player data changes: the points text is re-read, m_169413_ is called, and
     * addSkillList then recreates every row from the current NBT.
     */
    public void updateScreen() {
        this.skillPoints = new TranslatableComponent("gui.skillsystem.skill_menu.skill_points",
                Util.getSkillPoints(Minecraft.m_91087_().f_91074_));
        m_169413_();

        this.addSkillList();
    }

    public int getScrollBarPos() {
        return this.scrollBarPos;
    }
}
