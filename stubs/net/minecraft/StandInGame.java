// Stand-in for the game (Minecraft 1.21.1 under Fabric Loader): starts every mod whose fabric.mod.json is on the
// classpath, then plays a server side and a client side from typed lines, one step a line; after each step it copies
// what the network would to the client side. Its game folder is the working directory.
package net.minecraft;

import abeshutt.staracademy.event.CommonEvents;
import abeshutt.staracademy.item.CardItem;
import abeshutt.staracademy.proxy.AttributeHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import dev.emi.trinkets.api.TrinketsApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class StandInGame {
	private static final int WINDOW_WIDTH = 480;
	private static final int WINDOW_HEIGHT = 270;

	private final Consumer<String> out;
	public final class_1937 serverWorld = new class_1937(false);
	public final class_3222 player = new class_3222(serverWorld);
	public final class_746 clientPlayer = new class_746(new class_1937(true));
	public final class_310 client = new class_310();
	public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
	public class_465<?> screen;

	public StandInGame(Consumer<String> out) {
		this.out = out;
		player.chat = message -> out.accept("[message] " + message.getString());
		client.field_1724 = clientPlayer;
		client.field_1761 = new class_636(player);
	}

	public static void main(String[] args) throws Exception {
		StandInGame game = new StandInGame(System.out::println);
		game.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!line.isBlank()) game.run(line);
		}
	}

	/** Star Academy's item first, then all main entrypoints, all client ones, and command registration. */
	public void start() throws Exception {
		CardItem.register();
		List<JsonObject> mods = new ArrayList<>();
		for (URL url : Collections.list(StandInGame.class.getClassLoader().getResources("fabric.mod.json"))) {
			try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				mods.add(JsonParser.parseReader(reader).getAsJsonObject());
			}
		}
		for (JsonObject mod : mods) {
			for (Object entrypoint : entrypoints(mod, "main")) ((ModInitializer) entrypoint).onInitialize();
		}
		for (JsonObject mod : mods) {
			for (Object entrypoint : entrypoints(mod, "client")) ((ClientModInitializer) entrypoint).onInitializeClient();
		}
		// Passes an empty registry access, while the game's access is backed by its registries.
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() {
		}, class_2170.class_5364.INTEGRATED);
	}

	private static List<Object> entrypoints(JsonObject mod, String kind) throws ReflectiveOperationException {
		List<Object> created = new ArrayList<>();
		if (mod.has("entrypoints") && mod.getAsJsonObject("entrypoints").has(kind)) {
			for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
				created.add(Class.forName(name.getAsString()).getConstructor().newInstance());
			}
		}
		return created;
	}

	public void run(String line) {
		String[] words = line.trim().split(" +");
		try {
			switch (words[0]) {
				case "console" -> command(line.substring(line.indexOf('/') + 1), null);
				case "suggest" -> out.accept("[suggest] " + String.join(" | ",
					dispatcher.getCompletionSuggestions(line.substring(line.indexOf('/') + 1), source(player))));
				case "give" -> give(words);
				case "select" -> player.inventory.selectedSlot = Integer.parseInt(words[1]);
				case "use" -> {
					class_1799 held = player.method_6047();
					// The returned result is ignored; the game's interaction manager checks
					// cooldowns first and puts a changed result stack back in the hand.
					if (!held.method_7960()) held.method_7909().method_7836(serverWorld, player, class_1268.field_5808);
				}
				case "equip" -> {
					if (TrinketsApi.getTrinketComponent(player).get().equip("legs", "card_album", player.method_6047())) {
						player.inventory.method_5447(player.inventory.selectedSlot, class_1799.field_8037);
					} else {
						out.accept("[error] The slot legs/card_album does not take that stack.");
					}
				}
				case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
				case "render" -> {
					class_332 context = new class_332();
					openScreen().method_25394(context, Integer.parseInt(words[1]), Integer.parseInt(words[2]), 0.0F);
					context.calls.forEach(call -> out.accept("[draw] " + call));
				}
				case "click" -> {
					int x = Integer.parseInt(words[1]), y = Integer.parseInt(words[2]);
					int button = words.length > 3 && !words[3].equals("shift") ? Integer.parseInt(words[3]) : 0;
					class_437.shiftDown = words[words.length - 1].equals("shift");
					openScreen().method_25402(x, y, button);
					openScreen().method_25406(x, y, button);
				}
				case "key" -> {
					class_437.controlDown = words.length > 2 && words[2].equals("ctrl");
					openScreen().method_25404(client.field_1690.field_1869.keyCode(), 0, 0);
				}
				case "close" -> {
					if (player.currentScreenHandler != null) player.closeHandledScreen();
				}
				case "inv" -> inventory();
				default -> {
					if (line.startsWith("/")) command(line.substring(1), player);
					else out.accept("[error] Unknown line: " + line);
				}
			}
		} catch (RuntimeException e) {
			out.accept("[error] " + e);
		} finally {
			class_437.shiftDown = false;
			class_437.controlDown = false;
		}
		sync();
	}

	private class_2168 source(class_3222 who) {
		// Every source, the console's too, gets permission level 4, while in the game a player's
		// level comes from its op status.
		return new class_2168(who, 4, (kind, message) -> out.accept("[" + kind + "] " + message.getString()));
	}

	private void command(String input, class_3222 who) {
		try {
			dispatcher.execute(input, source(who));
		} catch (CommandSyntaxException e) {
			out.accept("[error] " + e.getMessage());
		}
	}

	private void give(String[] words) {
		class_1792 item = class_7923.field_41178.get(class_2960.method_60654(words[1]));
		if (item == null) {
			out.accept("[error] Unknown item " + words[1]);
			return;
		}
		boolean counted = words.length > 2 && words[2].matches("\\d+");
		class_1799 stack = new class_1799(item, counted ? Integer.parseInt(words[2]) : 1);
		int nameStart = counted ? 3 : 2;
		if (words.length > nameStart) {
			stack.method_57379(class_9334.field_49631, class_2561.method_43470(String.join(" ", Arrays.copyOfRange(words, nameStart, words.length))));
		}
		player.inventory.offerOrDrop(stack);
	}

	/** Each tick: every inventory stack's inventory tick, the player tick event, then the open handler's use check. */
	public void tick(int ticks) {
		for (int tick = 0; tick < ticks; tick++) {
			for (int slot = 0; slot < player.inventory.method_5439(); slot++) {
				class_1799 stack = player.inventory.method_5438(slot);
				// The off hand ticks here as slot 36, while the game passes index 0 of its own
				// list, so there it counts as selected when slot 0 is held.
				if (!stack.method_7960()) stack.method_7909().method_7888(stack, serverWorld, player, slot, slot == player.inventory.selectedSlot);
			}
			CommonEvents.PLAYER_TICK.invoke(player);
			sync();
		}
	}

	private class_465<?> openScreen() {
		if (screen == null) throw new IllegalStateException("No screen is open");
		return screen;
	}

	private void inventory() {
		for (int slot = 0; slot < player.inventory.method_5439(); slot++) {
			class_1799 stack = player.inventory.method_5438(slot);
			if (!stack.method_7960()) out.accept("[inv] slot " + slot + (slot == player.inventory.selectedSlot ? " (held)" : "") + ": " + stack);
		}
		out.accept("[trinket] legs/card_album: " + TrinketsApi.getTrinketComponent(player).get().getInventory().get("legs").get("card_album").method_5438(0));
		out.accept("[attached] " + AttributeHolder.getRoot(player).attached);
		player.dropped.forEach(stack -> out.accept("[dropped] " + stack));
	}

	/** What the network carries: a handler the player may no longer use is closed, then the inventory, the open
	 * handler (built again on the client side with its screen), its slots, cursor and properties are copied. */
	public void sync() {
		class_1703 handler = player.currentScreenHandler;
		if (handler != null && !handler.method_7597(player)) {
			player.closeHandledScreen();
			handler = null;
		}
		for (int slot = 0; slot < player.inventory.method_5439(); slot++) {
			clientPlayer.inventory.method_5447(slot, player.inventory.method_5438(slot).method_7972());
		}
		clientPlayer.inventory.selectedSlot = player.inventory.selectedSlot;
		if (handler == null) {
			if (screen != null) out.accept("[screen] closed");
			clientPlayer.currentScreenHandler = null;
			screen = null;
			return;
		}
		class_1703 mirror = clientPlayer.currentScreenHandler;
		if (mirror == null || mirror.field_7763 != handler.field_7763) {
			mirror = handler.type.create(handler.field_7763, clientPlayer.inventory);
			clientPlayer.currentScreenHandler = mirror;
			screen = class_3929.open(mirror, clientPlayer.inventory, player.screenTitle);
			// The screen always gets 480 by 270, while the game uses the window's scaled size.
			screen.init(client, WINDOW_WIDTH, WINDOW_HEIGHT);
			out.accept("[screen] opened " + player.screenTitle.getString());
		}
		for (int slot = 0; slot < handler.field_7761.size(); slot++) {
			mirror.field_7761.get(slot).method_53512(handler.field_7761.get(slot).method_7677().method_7972());
		}
		mirror.cursorStack = handler.cursorStack.method_7972();
		for (int delegate = 0; delegate < handler.properties.size(); delegate++) {
			for (int index = 0; index < handler.properties.get(delegate).method_17389(); index++) {
				mirror.properties.get(delegate).method_17391(index, handler.properties.get(delegate).method_17390(index));
			}
		}
	}
}
