package com.vallatia.academycardalbum;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallatia.academycardalbum.screen.AcademyCardAlbumScreenHandler;

import java.util.List;

import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

/** Handler slots 0-11 are the page's cards, 12-38 the inventory's slots 9-35 and 39-47 the hotbar. */
class AlbumHandlerTest extends GameTest {
	private class_1703 handler() {
		return game.player.currentScreenHandler;
	}

	private void click(int slot, class_1713 action) {
		game.client.field_1761.method_2906(handler().field_7763, slot, 0, action, game.clientPlayer);
		game.sync();
	}

	private String cardIn(int handlerSlot) {
		class_1799 stack = handler().field_7761.get(handlerSlot).method_7677();
		// An empty slot reads as "", so assertions can compare a slot either to "" or to "Name
		// xCount".
		return stack.method_7960() ? "" : stack.getName().getString() + " x" + stack.getCount();
	}

	@Test
	void aCardMovedIntoTheAlbumIsSavedAndShownAgain() {
		// The album is given first and used while held, so the Pikachu stack lands in hotbar slot
		// 1, which is handler slot 40 (39 + 1).
		run("give academycardalbum:card_album_plus", "give academy:card 2 Pikachu", "use");
		click(40, class_1713.field_7790);
		click(0, class_1713.field_7790);
		run("close");
		// Closing saved the card into the album: the first saved entry records backing slot 0 and
		// the stack itself.
		class_2487 saved = customData(held()).method_10562("AcademyCardAlbum").method_10554("Items", 10).method_10602(0);
		assertEquals(0, saved.method_10550("Slot"));
		assertEquals("Pikachu", class_1799.method_57360(null, saved.method_10580("Stack")).get().getName().getString());
		// Reopening loads the card back with its count, and the client's copy of the handler shows
		// it as well.
		run("use");
		assertEquals("Pikachu x2", cardIn(0));
		assertEquals("Pikachu", game.clientPlayer.currentScreenHandler.field_7761.get(0).method_7677().getName().getString());
	}

	@Test
	void cardSlotsTakeOnlyCards() {
		run("give academycardalbum:card_album_plus", "give academycardalbum:card_album_plus", "use");
		// The second album sits in slot 40, and a field_7794 click must not send it into card slot
		// 0; placing it there by hand fails too, and it stays on the cursor.
		click(40, class_1713.field_7794);
		assertEquals("", cardIn(0));
		click(40, class_1713.field_7790);
		click(0, class_1713.field_7790);
		assertEquals("", cardIn(0));
		assertFalse(handler().cursorStack.method_7960());
	}

	@Test
	void pageButtonsTurnWithinTheAlbum() {
		// Evoli is stored at backing slot 12, which with 12 cards a page is card 0 of the second
		// page (12 / 12 = 1, 12 % 12 = 0).
		game.player.inventory.method_5447(0, album(3, 12, card("Evoli", 1)));
		run("use");
		game.client.field_1761.method_2900(handler().field_7763, 0);
		assertEquals(0, ((AcademyCardAlbumScreenHandler) handler()).getPage());
		game.client.field_1761.method_2900(handler().field_7763, 1);
		assertEquals("Evoli x1", cardIn(0));
	}

	@Test
	void quickMoveTakesACardBackToTheInventory() {
		game.player.inventory.method_5447(0, album(3, 0, card("Evoli", 3)));
		run("use");
		click(0, class_1713.field_7794);
		assertEquals("", cardIn(0));
		assertEquals("Evoli x3", cardIn(47));
	}

	@Test
	void anAlbumOverMaxPagesIsRefusedAndLeftAsStored() {
		// Seven pages are saved, with Evoli on the seventh (80 / 12 = 6), before maxPages drops to
		// 5; the stored data is kept so the end can check that nothing rewrote it.
		game.player.inventory.method_5447(0, album(7, 0, card("Pikachu", 1), 80, card("Evoli", 1)));
		class_2487 stored = customData(held());
		AcademyCardAlbumMod.CONFIG.maxPages = 5;
		for (int i = 0; i < 2; i++) {
			assertEquals(List.of("[message] This album stores 7 pages, more than the 5 allowed by maxPages: it cannot be opened."), run("use"));
			assertNull(game.screen);
		}
		// A handler built directly on the player's inventory is refused as well: both checks
		// answer false, and closing it leaves the stored data as it was.
		AcademyCardAlbumScreenHandler refused = new AcademyCardAlbumScreenHandler(9, game.player.inventory);
		assertFalse(refused.method_7597(game.player));
		assertFalse(refused.method_7604(game.player, 1));
		refused.method_7595(game.player);
		assertEquals(stored, customData(held()));
	}

	@Test
	void legacyAlbumsAreReadAndMovedOnSave() {
		class_1799 legacy = album(3, 5, card("Evoli", 1));
		class_2487 base = new class_2487();
		base.method_10566("AlbumPlus", customData(legacy).method_10562("AcademyCardAlbum"));
		legacy.method_57379(class_9334.field_49628, class_9279.method_57456(base));
		game.player.inventory.method_5447(0, legacy);
		run("use");
		assertEquals("Evoli x1", cardIn(5));
		run("close");
		assertFalse(customData(held()).method_10545("AlbumPlus"));
		assertTrue(customData(held()).method_10545("AcademyCardAlbum"));
	}

	@Test
	void entriesPastTheStoredPagesAreNotLoaded() {
		class_1799 album = album(3, 0, card("Pikachu", 1), 12, card("Evoli", 1));
		class_2487 base = customData(album);
		// Cutting Pages to 1 leaves only backing slots 0..11 inside the album, so the Evoli at 12
		// is not loaded and the next save keeps one entry.
		base.method_10562("AcademyCardAlbum").method_10569("Pages", 1);
		album.method_57379(class_9334.field_49628, class_9279.method_57456(base));
		game.player.inventory.method_5447(0, album);
		run("use", "close");
		assertEquals(1, customData(held()).method_10562("AcademyCardAlbum").method_10554("Items", 10).size());
	}
}
