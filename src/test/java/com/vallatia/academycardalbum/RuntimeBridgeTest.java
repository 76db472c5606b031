/*
 * Checks that the cards inside a worn album are attached to the player's root attribute on each
 * player tick, through the stubbed Star Academy tick event, which clears the attached list before
 * calling its listeners.
 */
package com.vallatia.academycardalbum;

import static org.junit.jupiter.api.Assertions.assertEquals;

import abeshutt.staracademy.event.CommonEvents;
import abeshutt.staracademy.proxy.AttributeHolder;
import dev.emi.trinkets.api.TrinketsApi;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import org.junit.jupiter.api.Test;

class RuntimeBridgeTest extends GameTest {
	private List<String> attachedAfterWearing(class_1657 player, class_1799 worn) {
		// Puts the stack in the first legs card_album trinket slot and fires one tick.
		TrinketsApi.getTrinketComponent(player).get().getInventory().get("legs").get("card_album").method_5447(0, worn);
		CommonEvents.PLAYER_TICK.invoke(player);
		return AttributeHolder.getRoot(player).attached;
	}

	@Test
	void theWornAlbumsCardsAreAttachedEachTick() {
		game.player.inventory.method_5447(0, album(3, 0, card("Pikachu", 1), 13, card("Evoli", 1)));
		run("equip", "tick");
		assertEquals(List.of("Pikachu", "Evoli"), AttributeHolder.getRoot(game.player).attached);
		// Three more ticks leave the same list, because each tick clears it before attaching
		// again.
		run("tick 3");
		assertEquals(List.of("Pikachu", "Evoli"), AttributeHolder.getRoot(game.player).attached);
	}

	@Test
	void onlyTheServersWornAlbumCountsWithinMaxPages() {
		AcademyCardAlbumMod.CONFIG.maxPages = 2;
		// maxPages 2 keeps slots 0..23, so Evoli at 24 is skipped; a bare card, an empty slot and
		// an album on the client player attach nothing.
		assertEquals(List.of("Pikachu"), attachedAfterWearing(game.player, album(3, 0, card("Pikachu", 1), 24, card("Evoli", 1))));
		assertEquals(List.of(), attachedAfterWearing(game.player, card("Pikachu", 1)));
		assertEquals(List.of(), attachedAfterWearing(game.player, class_1799.field_8037));
		assertEquals(List.of(), attachedAfterWearing(game.clientPlayer, album(1, 0, card("Pikachu", 1))));
	}
}
