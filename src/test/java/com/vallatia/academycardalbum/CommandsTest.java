package com.vallatia.academycardalbum;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.vallatia.academycardalbum.config.AcademyCardAlbumConfig;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

class CommandsTest extends GameTest {
	@Test
	void setPagesClampsAndWritesBothKeysKeepingTheirOtherEntries() {
		run("give academycardalbum:card_album_plus");
		// The album starts with only AlbumPlus data holding Pages and Extra; afterwards both keys
		// must hold Pages 50 and Extra 9.
		class_2487 root = new class_2487();
		root.method_10569("Pages", 2);
		root.method_10569("Extra", 9);
		class_2487 base = new class_2487();
		base.method_10566("AlbumPlus", root);
		held().method_57379(class_9334.field_49628, class_9279.method_57456(base));

		// 150 passes the argument's 1..200 bounds but is cut to maxPages, which is 50 by default.
		assertEquals(List.of("[feedback] [AcademyCardAlbum] Pages de l'album définies sur 50."), run("/aca setpages 150"));
		for (String key : List.of("AcademyCardAlbum", "AlbumPlus")) {
			assertEquals(50, customData(held()).method_10562(key).method_10550("Pages"));
			assertEquals(9, customData(held()).method_10562(key).method_10550("Extra"));
		}
	}

	@Test
	void renameTrimsAndClearRemovesTheName() {
		run("give academycardalbum:card_album_plus", "/aca rename   Expert   Collector  ");
		// Outer spaces are trimmed and inner ones kept.
		assertEquals("Expert   Collector", held().method_57824(class_9334.field_49631).getString());
		run("/aca rename clear");
		assertNull(held().method_57824(class_9334.field_49631));
	}

	@Test
	void reloadReadsTheEditedConfig() throws Exception {
		Files.writeString(AcademyCardAlbumConfig.configPath(), "{\"maxPages\": 5}");
		run("/aca reload");
		assertEquals(5, AcademyCardAlbumMod.CONFIG.maxPages);
	}

	@Test
	void suggestionsOfferTheMatchingNames() {
		// The lowercase "coll" still matches the three Collectionneur names.
		assertEquals(List.of("[suggest] Collectionneur Confirmé | Collectionneur Expert | Collectionneur Légendaire"),
			run("suggest /aca rename coll"));
	}

	@Test
	void refusedCommandsSayWhy() {
		// The console has no player, rename needs a held album, a blank name is refused, and 0 and
		// 201 fall outside setpages' 1..200 bounds.
		assertEquals(List.of("[error] Only a player can run this command."), run("console /aca setpages 3"));
		assertEquals(List.of("[error] Hold a card album in your hand."), run("/aca rename Someone"));
		run("give academycardalbum:card_album_plus");
		assertEquals(List.of("[error] [AcademyCardAlbum] Le nom ne peut pas être vide."), run("/aca rename   "));
		assertEquals(List.of("[error] Integer must not be less than 1, found 0"), run("/aca setpages 0"));
		assertEquals(List.of("[error] Integer must not be more than 200, found 201"), run("/aca setpages 201"));
		// This source cannot run reload, so the dispatcher throws instead of printing feedback.
		assertThrows(CommandSyntaxException.class,
			() -> game.dispatcher.execute("aca reload", new class_2168(game.player, 1, (kind, message) -> {})));
	}
}
