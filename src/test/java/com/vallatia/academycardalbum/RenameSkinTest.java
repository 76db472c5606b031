/*
 * Checks the value a renamed album carries in its field_49637 component after the next tick, as
 * chosen by the config's rename-skin rules.
 */
package com.vallatia.academycardalbum;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.vallatia.academycardalbum.config.AcademyCardAlbumConfig.RenameSkinRule;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.class_9280;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

class RenameSkinTest extends GameTest {
	private Integer modelDataAfterTick(String command) {
		run(command, "tick");
		class_9280 data = held().method_57824(class_9334.field_49637);
		return data == null ? null : data.value();
	}

	@Test
	void aRenamedAlbumGetsItsSkinOnTheNextTick() {
		run("give academycardalbum:card_album_plus");
		// Extra spaces around and inside the name still give 3, and clearing the name removes the
		// value.
		assertEquals(3, modelDataAfterTick("/aca rename   Collectionneur   Légendaire "));
		assertEquals(5, modelDataAfterTick("/aca rename Expert Collector"));
		assertNull(modelDataAfterTick("/aca rename clear"));
	}

	@Test
	void rulesApplyOnTheServerOnlyInOrderAndAtLeastOne() {
		run("give academycardalbum:card_album_plus", "/aca rename Mon Album");
		AcademyCardAlbumMod.CONFIG.renameSkins = new ArrayList<>(Arrays.asList(
			null, new RenameSkinRule(null, 8), new RenameSkinRule("mon album", 0), new RenameSkinRule("Mon Album", 7)));
		// A direct call from the client side sets nothing. On the server tick, the null rule and
		// the rule with no name are passed over, and "mon album" matches first despite its case,
		// with its 0 raised to 1, so the 7 rule never applies.
		held().method_7909().method_7888(held(), game.clientPlayer.method_37908(), game.clientPlayer, 0, true);
		assertNull(held().method_57824(class_9334.field_49637));
		assertEquals(1, modelDataAfterTick("tick"));
	}
}
