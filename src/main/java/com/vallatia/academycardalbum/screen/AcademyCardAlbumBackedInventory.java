/*
 * Keeps an album's contents as a fixed-size list of stacks, twelve per page, and stores them
 * inside the album's own item data under ROOT_KEY. ensurePages settles the page count on the
 * album, load builds an inventory of a given page count from the stored entries, and saveInto
 * writes the whole inventory back, replacing the stored root. Data under LEGACY_ROOT_KEY is still
 * read, and putRootCompound removes that key whenever a root is written, so an album moves to
 * ROOT_KEY on its first write.
 */
package com.vallatia.academycardalbum.screen;

import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_7225;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class AcademyCardAlbumBackedInventory {
    private static final String ROOT_KEY = "AcademyCardAlbum";
    private static final String LEGACY_ROOT_KEY = "AlbumPlus";
    private static final String ITEMS_KEY = "Items";
    private static final String PAGES_KEY = "Pages";
    private static final String SLOT_KEY = "Slot";
    private static final String STACK_KEY = "Stack";

    // 12 slots per page
    private final class_2371<class_1799> stacks;
    private final int pages;

    public AcademyCardAlbumBackedInventory(int pages) {
        // A zero or negative page count still gives one page, so the inventory has at least 12
        // slots.
        this.pages = Math.max(1, pages);
        // 4 * 3 is 12 slots per page; for example, 3 pages give 36 slots, all starting as the same
        // default stack.
        this.stacks = class_2371.method_10213(this.pages * 4 * 3, class_1799.field_8037);
    }

    public int pages() { return pages; }
    public int size() { return stacks.size(); }
    public class_2371<class_1799> stacks() { return stacks; }

    // --- NBT wrapping helpers (store our data under custom_data) ---

    private static class_2487 getBaseNbt(class_1799 album) {
        class_9279 comp = album.method_57824(class_9334.field_49628);
        return comp != null ? comp.method_57461() : new class_2487();
    }

    private static void setBaseNbt(class_1799 album, class_2487 base) {
        album.method_57379(class_9334.field_49628, class_9279.method_57456(base));
    }

    /**
     * Prefers ROOT_KEY, then LEGACY_ROOT_KEY, else a new compound not yet stored on the album.
     * ensurePages and saveInto put their changes back through putRootCompound.
     */
    private static class_2487 getRootCompound(class_1799 album) {
        class_2487 base = getBaseNbt(album);
        if (base.method_10573(ROOT_KEY, 10)) return base.method_10562(ROOT_KEY);
        if (base.method_10573(LEGACY_ROOT_KEY, 10)) return base.method_10562(LEGACY_ROOT_KEY);
        return new class_2487();
    }

    /**
     * Keeps every other key in the base data, replaces ROOT_KEY and drops the legacy root, so only
     * one root remains to be read.
     */
    private static void putRootCompound(class_1799 album, class_2487 root) {
        class_2487 base = getBaseNbt(album);
        base.method_10566(ROOT_KEY, root);
        if (base.method_10573(LEGACY_ROOT_KEY, 10)) base.method_10551(LEGACY_ROOT_KEY);
        setBaseNbt(album, base);
    }

    public static int storedPages(class_1799 albumStack) {
        class_2487 root = getRootCompound(albumStack);
        int pageCount = root.method_10550(PAGES_KEY);
        // Zero or negative values come back as 0, which callers can treat as no page count stored.
        return pageCount <= 0 ? 0 : pageCount;
    }

    /** Ensure album has Pages set; if missing, write "defaultPages". Returns effective pages. */
    public static int ensurePages(class_1799 albumStack, int defaultPages, int maxPages) {
        // The fallback is clamped too: defaultPages 0 with maxPages 50 writes 1, and defaultPages
        // 80 writes 50.
        int def = clamp(defaultPages, 1, Math.max(1, maxPages));

        class_2487 root = getRootCompound(albumStack);
        int current = root.method_10550(PAGES_KEY);

        // An absent or non-positive count is replaced by the default and written back at once, so
        // later opens get the same size.
        if (current <= 0) {
            root.method_10569(PAGES_KEY, def);
            putRootCompound(albumStack, root);
            return def;
        }

        // A stored count above the current maxPages is lowered and saved; for example, 60 stored
        // with maxPages 50 becomes 50.
        int clamped = clamp(current, 1, Math.max(1, maxPages));
        if (clamped != current) {
            root.method_10569(PAGES_KEY, clamped);
            putRootCompound(albumStack, root);
        }
        return clamped;
    }

    public static AcademyCardAlbumBackedInventory load(class_1799 albumStack, int effectivePages, class_7225.class_7874 lookup) {
        AcademyCardAlbumBackedInventory inv = new AcademyCardAlbumBackedInventory(effectivePages);

        class_2487 root = getRootCompound(albumStack);
        // The stored page count, not effectivePages, decides which slot indices are accepted; one
        // page is assumed when the stored value is not positive.
        int storedP = Math.max(1, root.method_10550(PAGES_KEY));
        int storedSize = storedP * 4 * 3;

        if (root.method_10573(ITEMS_KEY, 9)) {
            class_2499 list = root.method_10554(ITEMS_KEY, 10);

            for (int i = 0; i < list.size(); i++) {
                class_2487 entry = list.method_10602(i);
                int slot = entry.method_10550(SLOT_KEY);

                // Entries outside the stored range, or without STACK_KEY, are skipped.
                if (slot < 0 || slot >= storedSize) continue;
                if (!entry.method_10545(STACK_KEY)) continue;

                // An entry that fails to decode becomes the default stack instead of stopping the
                // load.
                class_1799 stack = class_1799.method_57360(lookup, entry.method_10580(STACK_KEY)).orElse(class_1799.field_8037);

                // Stored slots past the new size are not placed; for example, slot 40 when the
                // album now has 3 pages (36 slots).
                if (slot < inv.stacks.size()) inv.stacks.set(slot, stack);
            }
        }

        return inv;
    }

    /**
     * Builds a new root rather than editing the stored one, so only PAGES_KEY and ITEMS_KEY are
     * kept. Each entry carries its slot index, which load uses to put the stack back in the same
     * place.
     */
    public void saveInto(class_1799 albumStack, class_7225.class_7874 lookup) {
        class_2487 root = new class_2487();

        root.method_10569(PAGES_KEY, pages);

        class_2499 list = new class_2499();
        for (int i = 0; i < stacks.size(); i++) {
            class_1799 st = stacks.get(i);
            // Stacks for which method_7960 is true get no entry, so load leaves those slots at the
            // default stack.
            if (st.method_7960()) continue;

            class_2487 entry = new class_2487();
            entry.method_10569(SLOT_KEY, i);
            entry.method_10566(STACK_KEY, st.method_57358(lookup));
            list.add(entry);
        }
        root.method_10566(ITEMS_KEY, list);

        putRootCompound(albumStack, root);
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }
}
