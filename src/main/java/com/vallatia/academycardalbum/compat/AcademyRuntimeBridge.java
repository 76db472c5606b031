/*
 * Links the album to two optional mods only through reflection, looking up their classes by name
 * at runtime. initialize resolves every needed class, method and event once and registers a proxy
 * tick callback. It sets available only if all of that succeeds; any failure leaves the bridge
 * off. On each tick the callback finds the album in the player's legs/card_album accessory slot
 * and fixes its page count against the config. It then loads the stored cards and attaches each
 * card's data to the player's root attribute.
 */
package com.vallatia.academycardalbum.compat;

import com.vallatia.academycardalbum.AcademyCardAlbumMod;
import com.vallatia.academycardalbum.screen.AcademyCardAlbumBackedInventory;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1263;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_7225;

/**
 * When Star Academy and Trinkets are present, the cards stored in the equipped custom album
 * are attached to the player's root attribute on every server-side player tick.
 */
public final class AcademyRuntimeBridge {
	/**
	 * Set before the lookups, so a second call never registers the callback twice and a failed
	 * attempt is not retried.
	 */
	private static boolean initialized = false;
	private static boolean available = false;
	/**
	 * Shared by the slot-read and attach failure paths, so only the first error of either kind is
	 * logged and later ones stay silent.
	 */
	private static boolean loggedTickFailure = false;

	/**
	 * The handles below are filled in by initialize and used only after the available checks in
	 * getEquippedAlbum and onPlayerTick.
	 */
	private static Method trinketsGetComponentMethod;
	private static Method trinketComponentGetInventoryMethod;
	private static Method attributeHolderGetRootMethod;
	private static Method cardItemGetMethod;
	private static Method cardDataAttachMethod;
	private static Method playerTickRegisterMethod;
	private static Object playerTickEvent;
	private static Class<?> playerTickInterface;

	private AcademyRuntimeBridge() {
	}

	public static void initialize() {
		if (initialized) {
			return;
		}
		initialized = true;

		try {
			Class<?> trinketsApiClass = Class.forName("dev.emi.trinkets.api.TrinketsApi");
			trinketsGetComponentMethod = trinketsApiClass.getMethod("getTrinketComponent", class_1309.class);

			Class<?> trinketComponentClass = Class.forName("dev.emi.trinkets.api.TrinketComponent");
			trinketComponentGetInventoryMethod = trinketComponentClass.getMethod("getInventory");

			Class<?> attributeHolderClass = Class.forName("abeshutt.staracademy.proxy.AttributeHolder");
			attributeHolderGetRootMethod = attributeHolderClass.getMethod("getRoot", Object.class);

			Class<?> cardItemClass = Class.forName("abeshutt.staracademy.item.CardItem");
			cardItemGetMethod = cardItemClass.getMethod("get", class_1799.class);

			Class<?> cardDataClass = Class.forName("abeshutt.staracademy.item.data.card.CardData");
			cardDataAttachMethod = cardDataClass.getMethod("attach", Class.forName("abeshutt.staracademy.attribute.Attribute"));

			Class<?> commonEventsClass = Class.forName("abeshutt.staracademy.event.CommonEvents");
			playerTickInterface = Class.forName("abeshutt.staracademy.event.CommonEvents$PlayerTick");
			playerTickEvent = commonEventsClass.getField("PLAYER_TICK").get(null);
			// Resolved on the event object's runtime class with signature (Object, Object, int).
			// The registration below passes this class, the proxy and 1.
			playerTickRegisterMethod = playerTickEvent.getClass().getMethod("register", Object.class, Object.class, int.class);

			// The tick interface is known only at runtime, so a dynamic proxy implements it. Calls
			// other than a one-argument tick, and non-player arguments, do nothing and return
			// null.
			Object callback = Proxy.newProxyInstance(
				playerTickInterface.getClassLoader(),
				new Class<?>[]{playerTickInterface},
				(proxy, method, args) -> {
					if ("tick".equals(method.getName()) && args != null && args.length == 1) {
						if (args[0] instanceof class_1657 player) {
							onPlayerTick(player);
						}
					}
					return null;
				}
			);

			playerTickRegisterMethod.invoke(playerTickEvent, AcademyRuntimeBridge.class, callback, 1);
			// Set last, so available is true only when every lookup and the registration
			// succeeded.
			available = true;
			AcademyCardAlbumMod.LOGGER.info("Academy runtime bridge enabled.");
		} catch (Throwable t) {
			available = false;
			AcademyCardAlbumMod.LOGGER.warn("Academy runtime bridge unavailable. Custom album effects will stay disabled.", t);
		}
	}

	public static boolean isAvailable() {
		return available;
	}

	/**
	 * Walks from the trinket component to the inventory map, then the legs group, then the
	 * card_album slot. It returns slot 0 only when that slot holds this mod's album item. Any
	 * missing or unexpected step yields class_1799.field_8037 rather than null, so callers can
	 * test the result with method_7960.
	 */
	public static class_1799 getEquippedAlbum(class_1657 player) {
		if (!available || player == null) {
			return class_1799.field_8037;
		}

		try {
			Optional<?> optionalComponent = (Optional<?>) trinketsGetComponentMethod.invoke(null, player);
			if (optionalComponent.isEmpty()) {
				return class_1799.field_8037;
			}

			Object inventoryObj = trinketComponentGetInventoryMethod.invoke(optionalComponent.get());
			if (!(inventoryObj instanceof Map<?, ?> groups)) {
				return class_1799.field_8037;
			}

			Object legsObj = groups.get("legs");
			if (!(legsObj instanceof Map<?, ?> legsGroup)) {
				return class_1799.field_8037;
			}

			Object slotInventoryObj = legsGroup.get("card_album");
			if (!(slotInventoryObj instanceof class_1263 inventory)) {
				return class_1799.field_8037;
			}

			if (inventory.method_5442()) {
				return class_1799.field_8037;
			}

			class_1799 stack = inventory.method_5438(0);
			if (!stack.method_7960() && stack.method_7909() == AcademyCardAlbumMod.CARD_ALBUM_PLUS_ITEM) {
				return stack;
			}
			return class_1799.field_8037;
		} catch (Throwable t) {
			if (!loggedTickFailure) {
				loggedTickFailure = true;
				AcademyCardAlbumMod.LOGGER.warn("Failed to read the equipped card album slot. Custom album effects are disabled for now.", t);
			}
			return class_1799.field_8037;
		}
	}

	private static void onPlayerTick(class_1657 player) {
		// Besides a missing bridge or player, this also returns when the player's world reports
		// method_8608().
		if (!available || player == null || player.method_37908().method_8608()) {
			return;
		}

		class_1799 equippedAlbum = getEquippedAlbum(player);
		if (equippedAlbum.method_7960()) {
			return;
		}

		try {
			// Page bounds come from the current CONFIG on every tick, so after /aca reload the
			// next tick loads the album with the new limits.
			int effectivePages = AcademyCardAlbumBackedInventory.ensurePages(
				equippedAlbum,
				AcademyCardAlbumMod.CONFIG.defaultPages,
				AcademyCardAlbumMod.CONFIG.maxPages
			);
			class_7225.class_7874 lookup = player.method_37908().method_30349();
			AcademyCardAlbumBackedInventory inventory = AcademyCardAlbumBackedInventory.load(equippedAlbum, effectivePages, lookup);
			// A null root attribute ends the tick without attaching any card.
			Object rootAttribute = attributeHolderGetRootMethod.invoke(null, player);
			if (rootAttribute == null) {
				return;
			}

			// Empty slots and stacks whose get call returns an empty Optional are skipped; every
			// other card's data is attached on each tick.
			for (class_1799 cardStack : inventory.stacks()) {
				if (cardStack == null || cardStack.method_7960()) {
					continue;
				}
				Optional<?> cardDataOptional = (Optional<?>) cardItemGetMethod.invoke(null, cardStack);
				if (cardDataOptional.isEmpty()) {
					continue;
				}
				cardDataAttachMethod.invoke(cardDataOptional.get(), rootAttribute);
			}
		} catch (Throwable t) {
			if (!loggedTickFailure) {
				loggedTickFailure = true;
				AcademyCardAlbumMod.LOGGER.warn("Failed to apply custom card album effects.", t);
			}
		}
	}
}
