/*
 * Builds the album screen for the album in the main hand, else the off hand: twelve album slots,
 * then 27 inventory and 9 hotbar slots. Contents are loaded into an
 * AcademyCardAlbumBackedInventory and reached through a PageViewInventory that shows twelve at a
 * time. Page and page count travel in a two-entry property object, and buttons 0 and 1 turn pages.
 * On the server the backing inventory is saved into the stack after each sync and on close. An
 * album over the page limit can be refused, which disables paging, shift-moves and saving.
 */
package com.vallatia.academycardalbum.screen;

import com.vallatia.academycardalbum.AcademyCardAlbumMod;
import com.vallatia.academycardalbum.config.AcademyCardAlbumConfig;
import com.vallatia.academycardalbum.item.AcademyCardAlbumItem;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3913;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

public class AcademyCardAlbumScreenHandler extends class_1703 {

    private static final class_2960 ACADEMY_CARD_ID = class_2960.method_60654("academy:card");

    /**
     * Compares the registry id of the stack's item with academy:card; empty stacks are rejected
     * before the lookup.
     */
    private static boolean isAcademyCard(class_1799 stack) {
        if (stack.method_7960()) return false;
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        return ACADEMY_CARD_ID.equals(id);
    }

    private final class_1657 player;
    private final class_1799 albumStack;
    private final AcademyCardAlbumBackedInventory backing;
    private final PageViewInventory view;
    private final class_3913 props; // [0]=page, [1]=totalPages
    private final boolean blocked;

    // Server/client constructor
    public AcademyCardAlbumScreenHandler(int syncId, class_1661 inv) {
        super(AcademyCardAlbumMod.CARD_ALBUM_PLUS_HANDLER, syncId);

        this.player = inv.field_7546;
        this.albumStack = resolveAlbumStack(inv.field_7546);

        class_7225.class_7874 lookup = player.method_37908().method_30349();

        int maxPages = AcademyCardAlbumMod.CONFIG.maxPages;
        int defaultPages = AcademyCardAlbumMod.CONFIG.defaultPages;

        // storedPages is read before ensurePages clamps the stored count to maxPages and writes it
        // back, so an album storing more pages than maxPages can be refused.
        int storedPages = AcademyCardAlbumBackedInventory.storedPages(albumStack);

        // A stored count of zero is never over the limit. Example: maxPages 10 with 12 stored
        // pages gives true, and under BLOCK_OPEN the album is refused.
        boolean exceedsLimit = (storedPages > 0) && (storedPages > maxPages);
        this.blocked = exceedsLimit && AcademyCardAlbumMod.CONFIG.overflowPolicy == AcademyCardAlbumConfig.OverflowPolicy.BLOCK_OPEN;
        // A refused album is left as it was stored.
        int effectivePages = blocked ? storedPages : AcademyCardAlbumBackedInventory.ensurePages(albumStack, defaultPages, maxPages);

        if (blocked && !player.method_37908().field_9236) {
            player.method_7353(class_2561.method_43469("text.academycardalbum.error.maxpages_too_low", maxPages, storedPages), false);
        }

        this.backing = AcademyCardAlbumBackedInventory.load(albumStack, effectivePages, lookup);
        this.view = new PageViewInventory(backing, 0, player.method_37908().field_9236);

        this.props = new class_3913() {
            @Override public int method_17389() { return 2; }
            @Override public int method_17390(int index) {
                return switch (index) {
                    case 0 -> view.page();
                    default -> backing.pages();
                };
            }
            // Only index 0 is writable, and setPage clamps it; writes to the page count are
            // ignored because it comes from the backing inventory.
            @Override public void method_17391(int index, int value) {
                if (index == 0) view.setPage(value);
            }
        };

        this.method_17360(props);

        addAlbumSlots();
        addPlayerInventory(inv);
    }

    private static class_1799 resolveAlbumStack(class_1657 player) {
        class_1799 main = player.method_6047();
        if (!main.method_7960() && main.method_7909() instanceof AcademyCardAlbumItem) return main;

        class_1799 off = player.method_6079();
        if (!off.method_7960() && off.method_7909() instanceof AcademyCardAlbumItem) return off;

        return class_1799.field_8037;
    }

    /**
     * Album slots become handler slots 0 to 11, which the shift-move code relies on. Example: row
     * 1, col 3 is view index 9 at x = 14 + 111 + 11 = 136, y = 96; the extra 11 pixels split each
     * row into two groups of three.
     */
    private void addAlbumSlots() {
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 6; col++) {
                int index = col + row * 6;

                int x = 14 + col * 37 + (col >= 3 ? 11 : 0);
                int y = 25 + row * 71;

                this.method_7621(new CardOnlySlot(view, index, x, y));
            }
        }
    }

    public static class CardOnlySlot extends class_1735 {
        public CardOnlySlot(class_1263 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }
        @Override public boolean method_51306() { return false; }
        @Override public boolean method_7680(class_1799 stack) { return isAcademyCard(stack); }
    }

    /**
     * Adds handler slots 12 to 38 for inventory indices 9 to 35, then 39 to 47 for hotbar indices
     * 0 to 8, placed 4 pixels lower at y = 169 + 54 + 4 = 227.
     */
    private void addPlayerInventory(class_1661 inv) {
        int slotSize = 18;
        int xBase = 48;
        int yInv = 151 + slotSize; // inventory is shifted down by one slot height

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.method_7621(new class_1735(inv, col + row * 9 + 9, xBase + col * slotSize, yInv + row * slotSize));
            }
        }

        yInv += slotSize * 3 + 4;

        for (int col = 0; col < 9; col++) {
            this.method_7621(new class_1735(inv, col, xBase + col * slotSize, yInv));
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Checks the stack captured at construction, so the screen stays usable only while that
        // stack is non-empty and still an album, and never when refused.
        return !blocked && !albumStack.method_7960() && albumStack.method_7909() instanceof AcademyCardAlbumItem;
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        if (blocked) return false;
        // Button 0 pages back and button 1 forward; setPage clamps, so going back from page 0
        // stays on page 0.
        if (id == 0) { view.setPage(view.page() - 1); this.method_7623(); return true; }
        if (id == 1) { view.setPage(view.page() + 1); this.method_7623(); return true; }
        return super.method_7604(player, id);
    }

    public int getPage() { return props.method_17390(0); }
    public int getTotalPages() { return Math.max(1, props.method_17390(1)); }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        if (blocked) return class_1799.field_8037;

        class_1735 slot = this.field_7761.get(slotIndex);
        if (!slot.method_7681()) return class_1799.field_8037;

        class_1799 stackInSlot = slot.method_7677();
        int albumSize = 12;

        if (slotIndex >= albumSize) {
            if (!isAcademyCard(stackInSlot)) return class_1799.field_8037;
        }

        class_1799 original = stackInSlot.method_7972();

        if (slotIndex < albumSize) {
            if (!this.method_7616(stackInSlot, albumSize, this.field_7761.size(), true)) return class_1799.field_8037;
        } else {
            if (!this.method_7616(stackInSlot, 0, albumSize, false)) return class_1799.field_8037;
        }

        // A fully moved stack clears the slot; a partly moved one keeps its remainder and is
        // marked changed.
        if (stackInSlot.method_7960()) slot.method_53512(class_1799.field_8037);
        else slot.method_7668();

        this.method_7623();
        return original;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);

        if (blocked) return;

        if (!player.method_37908().field_9236) {
            class_7225.class_7874 lookup = player.method_37908().method_30349();
            backing.saveInto(albumStack, lookup);
        }
    }

    @Override
    public void method_7623() {
        super.method_7623();

        if (blocked) return;

        // Saving after every sync keeps the album stack current with each slot change and page
        // turn, not only when the screen closes.
        if (!player.method_37908().field_9236) {
            class_7225.class_7874 lookup = player.method_37908().method_30349();
            backing.saveInto(albumStack, lookup);
        }
    }
}
