/*
 * Shows one twelve-slot page of the backing stack list as an inventory, mapping slot i on page p
 * to backing index p * 12 + i, so page 2, slot 5 is index 29. With clientShadow set it keeps its
 * own twelve stacks instead and never touches the backing list.
 */
package com.vallatia.academycardalbum.screen;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

public class PageViewInventory implements class_1263 {
    private final AcademyCardAlbumBackedInventory backing;
    private final boolean clientShadow;
    private final class_2371<class_1799> visibleStacks;
    private int page;

    public PageViewInventory(AcademyCardAlbumBackedInventory backing, int page, boolean clientShadow) {
        this.backing = backing;
        this.clientShadow = clientShadow;
        this.visibleStacks = clientShadow ? class_2371.method_10213(12, class_1799.field_8037) : null;
        this.page = Math.max(0, Math.min(page, maxPage()));
    }

    /**
     * A backing inventory with zero pages still gives a maximum page of 0.
     */
    public int maxPage() { return Math.max(0, backing.pages() - 1); }
    public int page() { return page; }

    public void setPage(int page) {
        // Clamps to 0 through pages - 1; with 3 pages, setPage(5) gives 2 and setPage(-1) gives 0.
        this.page = Math.max(0, Math.min(page, maxPage()));
        method_5431();
    }

    private int offset() { return page * 12; }

    @Override public int method_5439() { return 12; }

    @Override
    public boolean method_5442() {
        for (int i = 0; i < method_5439(); i++) {
            if (!method_5438(i).method_7960()) return false;
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        if (clientShadow) return visibleStacks.get(slot);
        return backing.stacks().get(offset() + slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960()) return class_1799.field_8037;
        // Splitting changes the stored stack in place, so on the server the backing list changes
        // without a set call.
        class_1799 split = stack.method_7971(amount);
        if (!split.method_7960()) method_5431();
        return split;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 s = method_5438(slot);
        method_5447(slot, class_1799.field_8037);
        return s;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (clientShadow) visibleStacks.set(slot, stack);
        else backing.stacks().set(offset() + slot, stack);
        method_5431();
    }

    /**
     * Marking changed does nothing here; the album is persisted by the screen handler's saves.
     */
    @Override public void method_5431() {}
    @Override public boolean method_5443(class_1657 player) { return true; }

    @Override
    public void method_5448() {
        // Clears only the twelve slots of the current page.
        for (int i = 0; i < method_5439(); i++) method_5447(i, class_1799.field_8037);
    }
}
