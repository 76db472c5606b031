package com.vallatia.academycardalbum.item;

import com.vallatia.academycardalbum.AcademyCardAlbumMod;
import com.vallatia.academycardalbum.config.AcademyCardAlbumConfig;
import com.vallatia.academycardalbum.screen.AcademyCardAlbumScreenHandler;

import java.text.Normalizer;
import java.util.Locale;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_747;
import net.minecraft.class_9280;
import net.minecraft.class_9334;

/**
 * Album item: it opens the album screen on use and, on the server, keeps the custom model data in
 * line with the renameSkins rule matching its custom name.
 */
public class AcademyCardAlbumItem extends class_1792 {
    public AcademyCardAlbumItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // The screen opens only when world.field_9236 is false. The same stack is returned either
        // way.
        if (!world.field_9236) {
            user.method_17355(new class_747(
                    (syncId, playerInventory, player) -> new AcademyCardAlbumScreenHandler(syncId, playerInventory),
                    class_2561.method_43471("screen.academycardalbum.card_album_plus")
            ));
        }

        return new class_1271<>(class_1269.field_5812, stack);
    }

    // Server: add Custom Model Data to the Item that match with renameSkins entries,
    // Custom Model Data represent the skin of the Item.
    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        super.method_7888(stack, world, entity, slot, selected);

        // This runs on every call for the stack, so the steps below only write when something
        // changed.
        if (world.field_9236) return;
        if (!(entity instanceof class_1657)) return;

        AcademyCardAlbumConfig cfg = AcademyCardAlbumMod.CONFIG;
        if (cfg == null) return;

        // Determine expected CMD from current renameSkins config and current item name
        int desiredCmd = computeDesiredModelData(stack, cfg);

        class_9280 current = stack.method_57824(class_9334.field_49637);

        // If desired value <= 0 then remove component
        if (desiredCmd <= 0) {
            // A stack renamed away from every rule loses its model data here.
            if (current != null) {
                stack.method_57381(class_9334.field_49637);
            }
            return;
        }

        // Update component if missing or different
        if (current == null || !customModelDataEquals(current, desiredCmd)) {
            // Written only when missing or different, so a matching stack is not rewritten on
            // every call.
            stack.method_57379(class_9334.field_49637, new class_9280(desiredCmd));
        }
    }

    /**
     * Compares through a reflective value() call. If the lookup or the Integer cast fails, it
     * falls back to equals against a fresh class_9280.
     */
    private static boolean customModelDataEquals(class_9280 current, int desired) {
        try {
            // Read value() reflectively if the getter exists
            return ((Integer) current.getClass().getMethod("value").invoke(current)) == desired;
        } catch (Exception ignored) {
            return current.equals(new class_9280(desired));
        }
    }

    /**
     * Returns 0 when nothing matches, which the caller treats as removal. A match always gives at
     * least 1.
     */
    private static int computeDesiredModelData(class_1799 stack, AcademyCardAlbumConfig cfg) {
        if (stack == null || cfg == null) return 0;
        if (cfg.renameSkins == null || cfg.renameSkins.isEmpty()) return 0;

        // Get the current custom name
        class_2561 custom = stack.method_57824(class_9334.field_49631);
        if (custom == null) return 0;

        // current given name
        String name = custom.getString();
        String norm = normalizeName(name);

        if (norm.isEmpty()) return 0;

        // Compare by normalized name (case- and accent-insensitive)
        for (AcademyCardAlbumConfig.RenameSkinRule rule : cfg.renameSkins) {
            // Rules are tried in list order and the first match wins, so a later duplicate never
            // applies.
            if (rule == null || rule.name == null) continue;
            String ruleName = normalizeName(rule.name);
            if (ruleName.isEmpty()) continue;

            // A rule with modelData 0 or below still yields 1, so a matched name never reaches the
            // removal branch.
            if (norm.equals(ruleName)) {
                return Math.max(1, rule.modelData); // the rule's model data, at least 1
            }
        }
        return 0;
    }

    /**
     * "  Collectionneur   Légendaire " becomes "collectionneur legendaire". Locale.ROOT keeps
     * lowercasing independent of the default locale.
     */
    private static String normalizeName(String s) {
        if (s == null) return "";

        String out = s.trim();
        if (out.isEmpty()) return "";

        // Remove accents, lowercase
        out = out.toLowerCase(Locale.ROOT);
        out = Normalizer.normalize(out, Normalizer.Form.NFD)
                .replaceAll("\\p{M}+", ""); // remove diacritics (accents)
        out = out.replaceAll("\\s+", " ").trim(); // normalize multi spaces
        return out;
    }
}
