/*
 * Registers the /aca command tree and runs its actions against the album the executing player
 * holds. reload replaces the shared config, setpages writes a page count into the album's custom
 * data, and rename sets or removes the stack's custom name. Each item action resolves the album
 * through getHeldAlbum first. That method sends its own error and returns null, so the handlers
 * just return 0. Page counts are written under both the current and the legacy root key, so a
 * reader of either name sees the same value.
 */
package com.vallatia.academycardalbum.commands;

import com.vallatia.academycardalbum.AcademyCardAlbumMod;
import com.vallatia.academycardalbum.config.AcademyCardAlbumConfig;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class AcademyCardAlbumCommands {
	private static final String ROOT_KEY = "AcademyCardAlbum";
	private static final String LEGACY_ROOT_KEY = "AlbumPlus";
	private static final String PAGES_KEY = "Pages";
	/**
	 * Used only as tab-completion hints; the greedy name argument accepts any text.
	 */
	private static final List<String> RENAME_SUGGESTIONS = List.of(
		"Collectionneur Confirmé",
		"Collectionneur Expert",
		"Collectionneur Légendaire",
		"Confirmed Collector",
		"Expert Collector",
		"Legendary Collector"
	);

	private AcademyCardAlbumCommands() {
	}

	public static void register() {
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
			class_2170.method_9247("aca")
				.requires(source -> source.method_9259(2))
				.then(class_2170.method_9247("reload")
					.executes(ctx -> reload(ctx.getSource())))
				.then(class_2170.method_9247("setpages")
					.then(class_2170.method_9244("pages", IntegerArgumentType.integer(1, 200))
						.executes(ctx -> setPages(ctx.getSource(),
							IntegerArgumentType.getInteger(ctx, "pages")))))
				.then(class_2170.method_9247("rename")
					.then(class_2170.method_9247("clear")
						.executes(ctx -> clearName(ctx.getSource())))
					.then(class_2170.method_9244("name", StringArgumentType.greedyString())
						.suggests((context, builder) -> class_2172.method_9265(RENAME_SUGGESTIONS, builder))
						.executes(ctx -> renameAlbum(ctx.getSource(),
							StringArgumentType.getString(ctx, "name")))))
		));
	}

	private static class_5250 prefix() {
		return class_2561.method_43470("[AcademyCardAlbum] ").method_27692(class_124.field_1065);
	}

	private static int reload(class_2168 source) {
		AcademyCardAlbumMod.CONFIG = AcademyCardAlbumConfig.load();
		source.method_9226(() -> prefix().method_10852(class_2561.method_43470("Config rechargée.").method_27692(class_124.field_1060)), false);
		return 1;
	}

	private static int setPages(class_2168 source, int pagesRequested) {
		class_1799 stack = getHeldAlbum(source);
		if (stack == null) {
			return 0;
		}
		int max = AcademyCardAlbumMod.CONFIG.maxPages;
		// Clamps to [1, maxPages]. For example, a request of 150 with maxPages 64 stores 64. If
		// maxPages were 0, min gives 0 and the outer max still yields 1.
		int clamped = Math.max(1, Math.min(pagesRequested, max));
		forceAlbumPages(stack, clamped);
		source.method_9226(() -> prefix()
			.method_10852(class_2561.method_43470("Pages de l'album définies sur " + clamped + ".").method_27692(class_124.field_1060)), false);
		return 1;
	}

	private static int renameAlbum(class_2168 source, String newName) {
		class_1799 stack = getHeldAlbum(source);
		if (stack == null) {
			return 0;
		}
		// Greedy input can carry surrounding spaces. A name of only whitespace trims to empty and
		// is refused with 0.
		String trimmed = newName == null ? "" : newName.trim();
		if (trimmed.isEmpty()) {
			source.method_9213(prefix().method_10852(class_2561.method_43470("Le nom ne peut pas être vide.").method_27692(class_124.field_1061)));
			return 0;
		}
		stack.method_57379(class_9334.field_49631, class_2561.method_43470(trimmed));
		source.method_9226(() -> prefix()
			.method_10852(class_2561.method_43470("Album renommé en ").method_27692(class_124.field_1060))
			.method_10852(class_2561.method_43470(trimmed).method_27692(class_124.field_1075)), false);
		return 1;
	}

	private static int clearName(class_2168 source) {
		class_1799 stack = getHeldAlbum(source);
		if (stack == null) {
			return 0;
		}
		stack.method_57381(class_9334.field_49631);
		source.method_9226(() -> prefix().method_10852(class_2561.method_43470("Nom personnalisé retiré.").method_27692(class_124.field_1060)), false);
		return 1;
	}

	/**
	 * Checks the main hand first and falls back to the off hand. A non-player source, or a player
	 * holding no album in either hand, gets a translated error and null.
	 */
	private static class_1799 getHeldAlbum(class_2168 source) {
		class_3222 player = source.method_44023();
		if (player == null) {
			source.method_9213(class_2561.method_43471("text.academycardalbum.cmd.player_only"));
			return null;
		}
		class_1799 mainHand = player.method_6047();
		if (!mainHand.method_7960() && mainHand.method_7909() == AcademyCardAlbumMod.CARD_ALBUM_PLUS_ITEM) {
			return mainHand;
		}
		class_1799 offHand = player.method_6079();
		if (!offHand.method_7960() && offHand.method_7909() == AcademyCardAlbumMod.CARD_ALBUM_PLUS_ITEM) {
			return offHand;
		}
		source.method_9213(class_2561.method_43471("text.academycardalbum.cmd.hold_album"));
		return null;
	}

	/**
	 * Takes the existing root compound, preferring ROOT_KEY over LEGACY_ROOT_KEY, so other keys
	 * already inside it are kept. It then sets Pages and stores the whole base back as a fresh
	 * custom-data component.
	 */
	private static void forceAlbumPages(class_1799 stack, int pages) {
		class_9279 comp = stack.method_57824(class_9334.field_49628);
		class_2487 base = comp != null ? comp.method_57461() : new class_2487();
		class_2487 root;
		// 10 is the NBT compound tag type
		if (base.method_10573(ROOT_KEY, 10)) {
			root = base.method_10562(ROOT_KEY).method_10553();
		} else if (base.method_10573(LEGACY_ROOT_KEY, 10)) {
			root = base.method_10562(LEGACY_ROOT_KEY).method_10553();
		} else {
			root = new class_2487();
		}
		root.method_10569(PAGES_KEY, pages);
		// Both keys receive the same root. For example, pages 5 leaves AcademyCardAlbum.Pages and
		// AlbumPlus.Pages both at 5.
		base.method_10566(ROOT_KEY, root.method_10553());
		base.method_10566(LEGACY_ROOT_KEY, root.method_10553());
		stack.method_57379(class_9334.field_49628, class_9279.method_57456(base));
	}
}
