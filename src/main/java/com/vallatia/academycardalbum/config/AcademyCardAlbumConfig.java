package com.vallatia.academycardalbum.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.vallatia.academycardalbum.AcademyCardAlbumMod;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Settings read from and written back to config/AcademyCardAlbum/config.json. load() always
 * returns a normalized instance and never null.
 */
public class AcademyCardAlbumConfig {
    public enum OverflowPolicy {
        BLOCK_OPEN
    }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // Copy default config from mod resources on first launch
    private static final String DEFAULT_RESOURCE = "default_configs/config.json";

    public static Path configPath() {
        return FabricLoader.getInstance().getConfigDir()
                .resolve("AcademyCardAlbum")
                .resolve("config.json");
    }

    public int defaultPages = 3;
    public int maxPages = 50;
    public OverflowPolicy overflowPolicy = OverflowPolicy.BLOCK_OPEN;

    public static class RenameSkinRule {
        public String name = "";
        public int modelData = 1;

        public RenameSkinRule() {}

        public RenameSkinRule(String name, int modelData) {
            this.name = name;
            this.modelData = modelData;
        }
    }

    // If an album ItemStack has a custom name matching one of these entries,
    // we apply CustomModelData to its ItemStack (server-side).
    public List<RenameSkinRule> renameSkins = new ArrayList<>();

    /**
     * The order matters: copy the default if no file exists, parse it, fall back to field defaults
     * on any read or parse error, normalize, then save the result so the file holds the clamped
     * values. A file that cannot be read or parsed is logged and left as it is for the user to fix.
     */
    public static AcademyCardAlbumConfig load() {
        Path path = configPath();

        // If config does not exist extract the default one
        if (!Files.exists(path)) {
            try {
                copyDefaultConfig(path);
            } catch (IOException ignored) {
                // If copy fails fall back to defaults and save later.
            }
        }

        AcademyCardAlbumConfig cfg;
        boolean unreadable = false;
        if (Files.exists(path)) {
            try {
                String json = Files.readString(path, StandardCharsets.UTF_8);
                AcademyCardAlbumConfig parsed = GSON.fromJson(json, AcademyCardAlbumConfig.class);
                // Gson returns null for an empty file, so a fresh instance is used instead.
                cfg = (parsed != null) ? parsed : new AcademyCardAlbumConfig();
            } catch (Exception e) {
                cfg = new AcademyCardAlbumConfig(); // fallback fail-safe
                unreadable = true;
                AcademyCardAlbumMod.LOGGER.warn("Could not read {}, using defaults and leaving the file unchanged.", path, e);
            }
        } else {
            cfg = new AcademyCardAlbumConfig();
        }

        // Clamp ranges
        cfg.maxPages = clamp(cfg.maxPages, 1, 200);
        // maxPages is clamped first so this bound is already in 1..200. For example, maxPages 500
        // and defaultPages 0 become 200 and 1.
        cfg.defaultPages = clamp(cfg.defaultPages, 1, cfg.maxPages);

        // A key written as null in the JSON overwrites the field default, so null fields are
        // restored here.
        if (cfg.overflowPolicy == null) cfg.overflowPolicy = OverflowPolicy.BLOCK_OPEN;

        if(cfg.renameSkins == null) cfg.renameSkins = new ArrayList<>();

        // If empty, add defaults (example)
        if (cfg.renameSkins.isEmpty()) {
            // An empty list is always refilled, so the saved file never keeps zero rules. Accented
            // and unaccented spellings normalize to the same name, and the first one in the list
            // wins.
            cfg.renameSkins.add(new RenameSkinRule("Collectionneur Confirmé", 1));
            cfg.renameSkins.add(new RenameSkinRule("Collectionneur Confirme", 1));
            cfg.renameSkins.add(new RenameSkinRule("Collectionneur Expert", 2));
            cfg.renameSkins.add(new RenameSkinRule("Collectionneur Légendaire", 3));
            cfg.renameSkins.add(new RenameSkinRule("Collectionneur Legendaire", 3));
            cfg.renameSkins.add(new RenameSkinRule("Confirmed Collector", 4));
            cfg.renameSkins.add(new RenameSkinRule("Expert Collector", 5));
            cfg.renameSkins.add(new RenameSkinRule("Legendary Collector", 6));
        }

        // Try saving normalized config (also fixes missing file)
        if (!unreadable) try { cfg.save(); } catch (IOException ignored) {}

        return cfg;
    }

    /**
     * This is only called when the target is absent, since Files.copy throws if it exists. A
     * missing resource leaves no file, and load() then saves the defaults.
     */
    private static void copyDefaultConfig(Path target) throws IOException {
        Files.createDirectories(target.getParent());

        // Extract default config resource and write it to the config dir
        try (InputStream in = AcademyCardAlbumConfig.class.getClassLoader().getResourceAsStream(DEFAULT_RESOURCE)) {
            if (in == null) return; // no default resource, will fall back
            Files.copy(in, target);
        }
    }

    /**
     * Overwrites the whole file with pretty-printed JSON of every public field, including
     * renameSkins.
     */
    public void save() throws IOException {
        Path path = configPath();
        Files.createDirectories(path.getParent());
        Files.writeString(path, GSON.toJson(this), StandardCharsets.UTF_8);
    }

    /**
     * 12 matches the 4 by 3 grid per page used by AcademyCardAlbumBackedInventory.
     */
    public int slotsPerPage() { return 12; }

    /**
     * When min exceeds max the result is min: clamp(7, 5, 3) gives 5.
     */
    public static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }
}
