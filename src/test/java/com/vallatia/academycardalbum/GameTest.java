package com.vallatia.academycardalbum;

import com.vallatia.academycardalbum.config.AcademyCardAlbumConfig;
import com.vallatia.academycardalbum.screen.AcademyCardAlbumBackedInventory;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.StandInGame;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the stand-in game afresh before each test, in target/game with no config file, and keeps what it prints.
 */
abstract class GameTest {
	protected final List<String> output = new ArrayList<>();
	protected StandInGame game;

	@BeforeEach
	void startGame() throws Exception {
		Files.deleteIfExists(AcademyCardAlbumConfig.configPath());
		game = new StandInGame(output::add);
		game.start();
	}

	/** Runs the lines and returns what they printed. */
	protected List<String> run(String... lines) {
		int from = output.size();
		for (String line : lines) game.run(line);
		return new ArrayList<>(output.subList(from, output.size()));
	}

	protected static class_1799 card(String name, int count) {
		class_1799 card = new class_1799(class_7923.field_41178.get(class_2960.method_60654("academy:card")), count);
		card.method_57379(class_9334.field_49631, class_2561.method_43470(name));
		return card;
	}

	/** An album of the given pages, saved by the mod's own inventory with the cards at the given backing slots. */
	protected class_1799 album(int pages, Object... slotsAndCards) {
		class_1799 album = new class_1799(AcademyCardAlbumMod.CARD_ALBUM_PLUS_ITEM, 1);
		AcademyCardAlbumBackedInventory inventory = new AcademyCardAlbumBackedInventory(pages);
		for (int i = 0; i < slotsAndCards.length; i += 2) inventory.stacks().set((Integer) slotsAndCards[i], (class_1799) slotsAndCards[i + 1]);
		inventory.saveInto(album, game.serverWorld.method_30349());
		return album;
	}

	protected static class_2487 customData(class_1799 stack) {
		class_9279 data = stack.method_57824(class_9334.field_49628);
		return data == null ? new class_2487() : data.method_57461();
	}

	protected class_1799 held() {
		return game.player.method_6047();
	}
}
