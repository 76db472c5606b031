/*
 * Sets the mod up at startup. It loads the config into the shared static CONFIG and registers the
 * album item and its screen-handler type under the same card_album_plus id. Then it hooks up the
 * /aca commands and the optional runtime bridge. Both of those read CONFIG, so it is loaded first.
 * CARD_ALBUM_PLUS_HANDLER stays null until onInitialize assigns it, and the client initializer
 * reads it.
 */
package com.vallatia.academycardalbum;

import com.vallatia.academycardalbum.commands.AcademyCardAlbumCommands;
import com.vallatia.academycardalbum.compat.AcademyRuntimeBridge;
import com.vallatia.academycardalbum.config.AcademyCardAlbumConfig;
import com.vallatia.academycardalbum.item.AcademyCardAlbumItem;
import com.vallatia.academycardalbum.screen.AcademyCardAlbumScreenHandler;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AcademyCardAlbumMod implements ModInitializer {
	public static final String MODID = "academycardalbum";
	public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

	public static AcademyCardAlbumConfig CONFIG;

	public static final class_1792 CARD_ALBUM_PLUS_ITEM = new AcademyCardAlbumItem(new class_1792.class_1793().method_7889(1));
	public static class_3917<AcademyCardAlbumScreenHandler> CARD_ALBUM_PLUS_HANDLER;

	public static class_2960 id(String path) {
		return class_2960.method_60655(MODID, path);
	}

	@Override
	public void onInitialize() {
		CONFIG = AcademyCardAlbumConfig.load();
		LOGGER.info("Loaded config: defaultPages={}, maxPages={}, overflowPolicy={}",
			CONFIG.defaultPages, CONFIG.maxPages, CONFIG.overflowPolicy);

		class_2378.method_10230(class_7923.field_41178, id("card_album_plus"), CARD_ALBUM_PLUS_ITEM);

		// The value returned by registration is stored, so the client binds its screen to this
		// exact handler type instance.
		CARD_ALBUM_PLUS_HANDLER = class_2378.method_10230(
			class_7923.field_41187,
			id("card_album_plus"),
			new class_3917<>(AcademyCardAlbumScreenHandler::new, class_7701.field_40182)
		);

		AcademyCardAlbumCommands.register();
		AcademyRuntimeBridge.initialize();
		LOGGER.info("AcademyCardAlbum initialized.");
	}
}
