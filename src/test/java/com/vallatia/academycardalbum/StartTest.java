/*
 * Checks startup and config loading. Start registers the item and the screen handler type, writes
 * a config file, wires the reload command and opens the album screen on use. Loading copies values
 * from the JSON file, clamps them and refills the missing ones.
 */
package com.vallatia.academycardalbum;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallatia.academycardalbum.config.AcademyCardAlbumConfig;
import com.vallatia.academycardalbum.screen.AcademyCardAlbumScreen;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class StartTest extends GameTest {
	@Test
	void startRunsTheEntrypointsThatFabricModJsonNames() {
		// Both registries hold the mod's objects under the same card_album_plus id.
		assertSame(AcademyCardAlbumMod.CARD_ALBUM_PLUS_ITEM, class_7923.field_41178.get(AcademyCardAlbumMod.id("card_album_plus")));
		assertSame(AcademyCardAlbumMod.CARD_ALBUM_PLUS_HANDLER, class_7923.field_41187.get(AcademyCardAlbumMod.id("card_album_plus")));
		assertTrue(Files.exists(AcademyCardAlbumConfig.configPath()));
		assertEquals(List.of("[feedback] [AcademyCardAlbum] Config rechargée."), run("console /aca reload"));
		run("give academycardalbum:card_album_plus", "use");
		assertInstanceOf(AcademyCardAlbumScreen.class, game.screen);
	}

	/**
	 * A null argument deletes the file so loading starts from defaults; otherwise the text is
	 * first written as UTF-8.
	 */
	private static AcademyCardAlbumConfig loadFrom(String json) throws Exception {
		Path path = AcademyCardAlbumConfig.configPath();
		if (json != null) Files.writeString(path, json, StandardCharsets.UTF_8);
		else Files.delete(path);
		return AcademyCardAlbumConfig.load();
	}

	@Test
	void loadCopiesClampsAndRefillsTheConfig() throws Exception {
		AcademyCardAlbumConfig first = loadFrom(null);
		assertEquals(List.of(3, 50, 8), List.of(first.defaultPages, first.maxPages, first.renameSkins.size()));
		assertEquals("Collectionneur Légendaire", first.renameSkins.get(3).name);

		// Out-of-range numbers are clamped to 1..200, a null policy becomes BLOCK_OPEN, an empty
		// rule list is refilled with the 8 defaults, and the clamped value is written back to the
		// file.
		AcademyCardAlbumConfig clamped = loadFrom("{\"maxPages\": 500, \"defaultPages\": 0, \"overflowPolicy\": null, \"renameSkins\": []}");
		assertEquals(List.of(1, 200, 8), List.of(clamped.defaultPages, clamped.maxPages, clamped.renameSkins.size()));
		assertEquals(AcademyCardAlbumConfig.OverflowPolicy.BLOCK_OPEN, clamped.overflowPolicy);
		assertTrue(Files.readString(AcademyCardAlbumConfig.configPath()).contains("\"maxPages\": 200"));

		// Unparsable JSON gives the defaults and leaves the file untouched.
		AcademyCardAlbumConfig broken = loadFrom("{ not json");
		assertEquals(List.of(3, 50), List.of(broken.defaultPages, broken.maxPages));
		assertEquals("{ not json", Files.readString(AcademyCardAlbumConfig.configPath()));
	}
}
