/*
 * Checks the album screen against the layout given in the class comment, by rendering with the
 * mouse at a point and reading the printed draw lines, and by sending clicks and keys at screen
 * coordinates. Each case starts with a held three-page album that holds Pikachu x2 at backing slot
 * 0 and Evoli at slot 12.
 */
package com.vallatia.academycardalbum;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallatia.academycardalbum.screen.AcademyCardAlbumScreenHandler;

import java.util.List;

import net.minecraft.class_1799;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The window is 480 by 270, so the screen's corner is at 112, 10 and the first card covers 126..156, 35..82. */
class AlbumScreenTest extends GameTest {
	@BeforeEach
	void openAnAlbum() {
		game.player.inventory.method_5447(0, album(3, 0, card("Pikachu", 2), 12, card("Evoli", 1)));
		run("use");
	}

	private AcademyCardAlbumScreenHandler handler() {
		return (AcademyCardAlbumScreenHandler) game.player.currentScreenHandler;
	}

	private String cursor() {
		class_1799 stack = handler().cursorStack;
		return stack.method_7960() ? "" : stack.getName().getString() + " x" + stack.getCount();
	}

	@Test
	void theScreenShowsThePageAndSendsItsClicks() {
		List<String> drawn = run("render 10 10");
		assertTrue(drawn.contains("[draw] text \"Page 1 / 3\" at 210 22 color ffffff"));
		assertTrue(drawn.contains("[draw] texture academycardalbum:textures/gui/page_arrows.png at 191 22 u 0 v 0 size 8x12"));
		// On the first page the left arrow is drawn from u 0 and the right one from u 32; 285, 28
		// falls inside the right one (281..289, 22..34) and turns to page 2.
		assertTrue(drawn.contains("[draw] texture academycardalbum:textures/gui/page_arrows.png at 281 22 u 32 v 0 size 8x12"));
		run("click 285 28");
		assertEquals(1, handler().getPage());
		assertTrue(run("render 10 10").contains("[draw] text \"Page 2 / 3\" at 210 22 color ffffff"));
		run("click 150 75");
		assertEquals("Evoli x1", cursor());
	}

	@Test
	void aDisabledArrowSendsNothing() {
		// 195, 28 lies on the left arrow drawn at 191, 22, which does nothing on the first page.
		assertFalse(game.screen.method_25402(195, 28, 0));
	}

	@Test
	void onlyTheCardsAreaHitsTheCard() {
		// 157 is one pixel right of the card's last column, 156; the corner 156, 82 itself still
		// counts.
		run("click 157 70");
		assertEquals("", cursor());
		run("click 156 82");
		assertEquals("Pikachu x2", cursor());
	}

	@Test
	void theDropKeyThrowsTheHoveredCard() {
		// With the mouse at 140, 60 over card 0, a plain drop throws one Pikachu and the ctrl drop
		// throws the last one, which empties the slot.
		run("render 140 60", "key drop");
		assertEquals(1, game.player.dropped.get(0).getCount());
		run("key drop ctrl");
		assertEquals(1, game.player.dropped.get(1).getCount());
		assertTrue(handler().field_7761.get(0).method_7677().method_7960());
	}

	@Test
	void shiftClickMovesTheCardToTheInventory() {
		run("click 140 60 0 shift");
		assertEquals("Pikachu", game.player.inventory.method_5438(8).getName().getString());
	}

	@Test
	void theReleaseOfACardClickIsSwallowed() {
		// Button 1 takes one of the two Pikachu; the first release is consumed, but a second
		// release with no press before it is not.
		assertTrue(game.screen.method_25402(140, 60, 1));
		assertTrue(game.screen.method_25406(140, 60, 1));
		assertFalse(game.screen.method_25406(140, 60, 1));
		assertEquals("Pikachu x1", cursor());
	}
}
