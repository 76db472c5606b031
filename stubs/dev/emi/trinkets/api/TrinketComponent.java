// Stand-in for Trinkets' TrinketComponent: slot groups and their slots, legs/card_album a one-slot inventory that takes
// the items its tag data/trinkets/tags/item/legs/card_album.json names.
package dev.emi.trinkets.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import net.minecraft.class_1277;
import net.minecraft.class_1799;
import net.minecraft.class_7923;

public class TrinketComponent {
	/**
	 * Only legs/card_album exists, while Trinkets builds its groups and slots from data packs.
	 */
	private final Map<String, Map<String, class_1277>> inventory = Map.of("legs", Map.of("card_album", new class_1277(1)));

	public Map<String, Map<String, class_1277>> getInventory() {
		return inventory;
	}

	/** Puts the stack into an empty slot whose tag names its item. */
	public boolean equip(String group, String slot, class_1799 stack) {
		class_1277 slotInventory = inventory.get(group).get(slot);
		if (stack.method_7960() || !slotInventory.method_5442() || !tagged(group + "/" + slot, stack)) return false;
		slotInventory.method_5447(0, stack);
		return true;
	}

	private static boolean tagged(String slot, class_1799 stack) {
		String id = String.valueOf(class_7923.field_41178.method_10221(stack.method_7909()));
		try {
			for (URL tag : Collections.list(TrinketComponent.class.getClassLoader().getResources("data/trinkets/tags/item/" + slot + ".json"))) {
				try (Reader reader = new InputStreamReader(tag.openStream(), StandardCharsets.UTF_8)) {
					// Only plain item id strings match, while the game's tag loader also resolves
					// #tag references.
					for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
						if (value.getAsString().equals(id)) return true;
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return false;
	}
}
