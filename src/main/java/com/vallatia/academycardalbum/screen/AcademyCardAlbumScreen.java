/*
 * Client screen for the album: it draws each card slot enlarged, puts page arrows on either side
 * of a centered page label, and sends card clicks straight to the server. method_25394 records the
 * mouse position in lastMouseX and lastMouseY before anything else is drawn; the slot drawing, the
 * card hitbox test and the key handler then read it. A left click on an enabled arrow sends button
 * id 0 or 1 through method_2900. A card click is sent through method_2906 and remembered in
 * customCardClickHandled, so method_25406 can absorb the matching release.
 */
package com.vallatia.academycardalbum.screen;

import com.vallatia.academycardalbum.AcademyCardAlbumMod;
import com.vallatia.academycardalbum.client.Widgets;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class AcademyCardAlbumScreen extends class_465<AcademyCardAlbumScreenHandler> {
    private static final class_2960 TEX = AcademyCardAlbumMod.id("textures/gui/academycardalbum.png");
    private static final class_2960 PAGE_ARROWS_TEX = AcademyCardAlbumMod.id("textures/gui/page_arrows.png");

    private static final int CARD_W = 31;
    private static final int CARD_H = 48;
    private static final int HOVER_COLOR = 0x80B0B0B0;

    /**
     * applyCardTransform scales the slot contents by this factor; HOVER_CARD_SCALE is the larger
     * factor used while the card is hovered.
     */
    private static final float CARD_SCALE = 2.6666667F;
    private static final double CARD_OFFSET_X = 2.2;
    private static final double CARD_OFFSET_Y = 1.2;

    // Slightly larger zoom when hovered
    private static final float HOVER_CARD_SCALE = 2.88F;

    private static final int ARROW_W = 8;
    private static final int ARROW_H = 12;

    private static final int PAGE_TEXT_Y = 12; // y of page indicator
    private static final int ARROW_GAP = 11;   // distance between arrows and page text

    // Hitbox padding to make arrows easier to click
    private static final int ARROW_HITBOX_PAD_X = 5;
    private static final int ARROW_HITBOX_PAD_Y = 3;

    // Textures in page_arrows.png (48x12)
    private static final int U_LEFT_DISABLED = 0;
    private static final int U_LEFT_NORMAL = 8;
    private static final int U_LEFT_HOVER = 16;
    private static final int U_RIGHT_DISABLED = 24;
    private static final int U_RIGHT_NORMAL = 32;
    private static final int U_RIGHT_HOVER = 40;

    private static final int V_ARROWS = 0;

    private static final int TEX_ARROWS_W = 48;
    private static final int TEX_ARROWS_H = 12;

    /**
     * Mouse position from the last render, used where no coordinates are passed in, as in key
     * handling and slot drawing.
     */
    private int lastMouseX, lastMouseY;

    // Set when a card click was handled here, so its matching release is swallowed too
    private boolean customCardClickHandled = false;
    /**
     * -1 means no pending card click; otherwise it holds the button whose release method_25406
     * must consume.
     */
    private int customCardClickButton = -1;

    public AcademyCardAlbumScreen(AcademyCardAlbumScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // These two values size the background drawn in method_2389, and half of field_2792
        // centers the page label and arrows.
        this.field_2792 = 256;
        this.field_2779 = 250;
    }

    private class_2561 getPageText() {
        return class_2561.method_43469(
                "text.academycardalbum.page",
                field_2797.getPage() + 1,
                field_2797.getTotalPages()
        );
    }

    private int getPageTextWidth() {
        return this.field_22793.method_27525(getPageText());
    }

    private int getLeftArrowDrawX() {
        int labelWidth = getPageTextWidth();
        int centerX = this.field_2792 / 2;
        // The left arrow sits ARROW_GAP pixels left of the label and moves as the label width
        // changes; with width 256 and a 40-pixel label, x = 128 - 20 - 11 - 8 = 89.
        return centerX - labelWidth / 2 - ARROW_GAP - ARROW_W;
    }

    private int getRightArrowDrawX() {
        int labelWidth = getPageTextWidth();
        int centerX = this.field_2792 / 2;
        // Mirror of the left arrow; with the same numbers, x = 128 + 20 + 11 = 159.
        return centerX + labelWidth / 2 + ARROW_GAP;
    }

    private int getArrowDrawY() {
        return PAGE_TEXT_Y;
    }

    private boolean isOverLeftArrow(double mouseX, double mouseY) {
        // Subtracting field_2776 and field_2800 puts the mouse in the same screen-local space the
        // arrows are drawn in; the box is then widened by the hitbox padding, so drawX 89 accepts
        // local x from 84 to 101.
        int mx = (int) mouseX - this.field_2776;
        int my = (int) mouseY - this.field_2800;

        int drawX = getLeftArrowDrawX();
        int drawY = getArrowDrawY();

        return mx >= (drawX - ARROW_HITBOX_PAD_X) && mx < (drawX + ARROW_W + ARROW_HITBOX_PAD_X) &&
                my >= (drawY - ARROW_HITBOX_PAD_Y) && my < (drawY + ARROW_H + ARROW_HITBOX_PAD_Y);
    }

    private boolean isOverRightArrow(double mouseX, double mouseY) {
        int mx = (int) mouseX - this.field_2776;
        int my = (int) mouseY - this.field_2800;

        // Same test as isOverLeftArrow, using the right arrow's position.
        int drawX = getRightArrowDrawX();
        int drawY = getArrowDrawY();

        return mx >= (drawX - ARROW_HITBOX_PAD_X) && mx < (drawX + ARROW_W + ARROW_HITBOX_PAD_X) &&
                my >= (drawY - ARROW_HITBOX_PAD_Y) && my < (drawY + ARROW_H + ARROW_HITBOX_PAD_Y);
    }

    private boolean overCardRect(class_1735 slot, double mouseX, double mouseY) {
        // Only CardOnlySlot slots get the CARD_W by CARD_H hitbox, anchored at the slot's top-left
        // corner; other slots return false and keep the superclass handling.
        if (!(slot instanceof AcademyCardAlbumScreenHandler.CardOnlySlot)) return false;
        int mx = (int) mouseX - this.field_2776;
        int my = (int) mouseY - this.field_2800;
        return mx >= slot.field_7873 && mx < slot.field_7873 + CARD_W && my >= slot.field_7872 && my < slot.field_7872 + CARD_H;
    }

    /**
     * Returns the first of the leading card slots whose rectangle holds the point, or null, for
     * example over the player inventory, so callers fall back to the superclass.
     */
    private class_1735 findCardSlotAt(double mouseX, double mouseY) {
        // the first 12 slots are the card slots of the current page
        for (int i = 0; i < 12 && i < field_2797.field_7761.size(); i++) {
            class_1735 slot = field_2797.field_7761.get(i);
            if (overCardRect(slot, mouseX, mouseY)) return slot;
        }
        return null;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Arrows are checked before cards, so an arrow wins where the hitboxes overlap. A disabled
        // arrow on the first or last page is not handled here and falls through to the card and
        // superclass handling.
        if (button == 0 && this.field_22787 != null && this.field_22787.field_1761 != null) {
            if (isOverLeftArrow(mouseX, mouseY) && field_2797.getPage() > 0) {
                this.field_22787.field_1761.method_2900(field_2797.field_7763, 0);
                return true;
            }
            if (isOverRightArrow(mouseX, mouseY) && field_2797.getPage() < field_2797.getTotalPages() - 1) {
                this.field_22787.field_1761.method_2900(field_2797.field_7763, 1);
                return true;
            }
        }

        class_1735 hoveredSlot = findCardSlotAt(mouseX, mouseY);
        if (hoveredSlot != null && this.field_22787 != null && this.field_22787.field_1761 != null && this.field_22787.field_1724 != null) {
            // method_25442 picks field_7794 over field_7790. The click goes straight to the
            // handler's sync id and the card's slot index, without the superclass's own slot
            // lookup.
            class_1713 actionType = method_25442() ? class_1713.field_7794 : class_1713.field_7790;

            this.field_22787.field_1761.method_2906(
                    this.field_2797.field_7763,
                    hoveredSlot.field_7874,
                    button,
                    actionType,
                    this.field_22787.field_1724
            );

            // Remembering the button lets method_25406 consume exactly this release, so the
            // superclass does not get a release for a press it never saw.
            this.customCardClickHandled = true;
            this.customCardClickButton = button;

            return true;
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (this.customCardClickHandled && this.customCardClickButton == button) {
            this.customCardClickHandled = false;
            this.customCardClickButton = -1;
            return true;
        }

        // Any other release clears the flag before passing it on, so a pending flag left by a
        // different button cannot swallow a later release.
        this.customCardClickHandled = false;
        this.customCardClickButton = -1;

        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // When the key matches field_1869, the card under the last rendered mouse position is
        // used, because key events carry no coordinates. The button is 1 when method_25441 is
        // true, otherwise 0, sent with field_7795 only for a slot where method_7681 holds.
        if (this.field_22787 != null && this.field_22787.field_1690.field_1869.method_1417(keyCode, scanCode)) {
            class_1735 hoveredSlot = findCardSlotAt(this.lastMouseX, this.lastMouseY);
            if (hoveredSlot != null && hoveredSlot.method_7681() && this.field_22787.field_1761 != null && this.field_22787.field_1724 != null) {
                int button = method_25441() ? 1 : 0;

                this.field_22787.field_1761.method_2906(
                        this.field_2797.field_7763,
                        hoveredSlot.field_7874,
                        button,
                        class_1713.field_7795,
                        this.field_22787.field_1724
                );

                return true;
            }
        }

        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Scales around the slot: scale, remove the slot offset, then add it back divided by scale, so
     * the card lands near its own slot. halfGrowLocal is half the extra size, in scaled units; it
     * raises offsetX and lowers offsetY so the hovered card grows up and to the left too. When
     * hovered, growPixels is about 3.41 and halfGrowLocal about 0.59, giving offsetX about 2.79
     * and offsetY about 0.61.
     */
    private void applyCardTransform(class_332 context, class_1735 slot, boolean hovered) {
        float scale = hovered ? HOVER_CARD_SCALE : CARD_SCALE;
        double growPixels = 16.0 * (scale - CARD_SCALE);
        double halfGrowLocal = (growPixels / 2.0) / scale;

        double offsetX = CARD_OFFSET_X + halfGrowLocal;
        double offsetY = CARD_OFFSET_Y - halfGrowLocal;

        context.method_51448().method_22905(scale, scale, scale);
        context.method_51448().method_46416(-slot.field_7873, -slot.field_7872, 0.0F);
        context.method_51448().method_22904(
                slot.field_7873 / scale - offsetX,
                slot.field_7872 / scale + offsetY,
                -100.0
        );
    }

    @Override
    protected void method_2385(class_332 context, class_1735 slot) {
        if (slot instanceof AcademyCardAlbumScreenHandler.CardOnlySlot) {
            // Card slots for which method_7681 is false draw nothing, so only the background shows
            // there.
            if (!slot.method_7681()) return;

            boolean hovered = overCardRect(slot, lastMouseX, lastMouseY);

            // The push and pop keep the card transform to this one slot, so other slots and later
            // drawing are not scaled.
            context.method_51448().method_22903();
            applyCardTransform(context, slot, hovered);

            super.method_2385(context, slot);

            context.method_51448().method_22909();
            return;
        }

        super.method_2385(context, slot);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Stored before super.method_25394, so anything it draws and any later key press read this
        // frame's position.
        this.lastMouseX = mouseX;
        this.lastMouseY = mouseY;

        super.method_25394(context, mouseX, mouseY, delta);

        // The hover tint is drawn after the superclass, with depth testing off and in screen-local
        // space, so it lies over the enlarged card. Only slots for which method_7682 holds are
        // tinted.
        RenderSystem.disableDepthTest();
        context.method_51448().method_22903();
        context.method_51448().method_46416(this.field_2776, this.field_2800, 0.0F);
        class_1735 hovered = null;
        for (int i = 0; i < 12 && i < field_2797.field_7761.size(); i++) {
            class_1735 cardSlot = field_2797.field_7761.get(i);
            if (cardSlot.method_7682() && overCardRect(cardSlot, mouseX, mouseY)) {
                hovered = cardSlot;
                context.method_51739(
                        class_1921.method_51785(),
                        cardSlot.field_7873,
                        cardSlot.field_7872,
                        cardSlot.field_7873 + CARD_W,
                        cardSlot.field_7872 + CARD_H,
                        HOVER_COLOR
                );
            }
        }
        context.method_51448().method_22909();
        RenderSystem.enableDepthTest();

        // With no card hovered, or an empty one, the superclass tooltip is drawn; otherwise the
        // card's own tooltip lines replace it. Both are raised to z 500 so they sit above the
        // scaled cards.
        if (hovered == null || !hovered.method_7681()) {
            context.method_51448().method_22903();
            context.method_51448().method_46416(0.0F, 0.0F, 500.0F);
            method_2380(context, mouseX, mouseY);
            context.method_51448().method_22909();
            return;
        }
        List<class_2561> lines = method_51454(hovered.method_7677());
        context.method_51448().method_22903();
        context.method_51448().method_46416(0.0F, 0.0F, 500.0F);
        context.method_51434(this.field_22793, lines, mouseX, mouseY);
        context.method_51448().method_22909();
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        class_2561 page = getPageText();
        // The label uses the same center as the arrow positions, so the arrows stay symmetric
        // around it.
        Widgets.drawCentered(this.field_22793, context, page, this.field_2792 / 2, PAGE_TEXT_Y, 0xFFFFFF);

        // Arrows
        drawPageArrow(context, getLeftArrowDrawX(), getArrowDrawY(), true, isOverLeftArrow(mouseX, mouseY), field_2797.getPage() > 0);
        // The enabled checks match the page bounds in method_25402, so an arrow drawn as disabled
        // also ignores clicks.
        drawPageArrow(context, getRightArrowDrawX(), getArrowDrawY(), false, isOverRightArrow(mouseX, mouseY), field_2797.getPage() < field_2797.getTotalPages() - 1);
    }

    private void drawPageArrow(class_332 context, int x, int y, boolean left, boolean hovered, boolean enabled) {
        int u;

        // Disabled wins over hovered, so a hovered left arrow on the first page still shows
        // U_LEFT_DISABLED, u 0, from the 48x12 strip.
        if (left) {
            if (!enabled) u = U_LEFT_DISABLED;
            else if (hovered) u = U_LEFT_HOVER;
            else u = U_LEFT_NORMAL;
        } else {
            if (!enabled) u = U_RIGHT_DISABLED;
            else if (hovered) u = U_RIGHT_HOVER;
            else u = U_RIGHT_NORMAL;
        }

        // drawTexture(texture, drawX, drawY, u, v, width, height, texW, texH)
        context.method_25290(PAGE_ARROWS_TEX, x, y, u, V_ARROWS, ARROW_W, ARROW_H, TEX_ARROWS_W, TEX_ARROWS_H);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Draws TEX from its top-left corner at the full field_2792 by field_2779 size, 256 by
        // 250.
        context.method_25302(TEX, this.field_2776, this.field_2800, 0, 0, this.field_2792, this.field_2779);
    }
}
