// Stand-in for Minecraft 1.21.1's PlayerEntity (class_1657): hands, inventory, open handler, chat and dropped items.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.function.Consumer;

public abstract class class_1657 extends class_1309 {
	public final class_1661 inventory = new class_1661(this);
	public final List<class_1799> dropped = new ArrayList<>();
	public Consumer<class_2561> chat = message -> {};
	public class_1703 currentScreenHandler;
	public class_2561 screenTitle;
	private int syncId;

	protected class_1657(class_1937 world) {
		super(world);
	}

	public class_1799 method_5998(class_1268 hand) {
		return hand == class_1268.field_5808 ? method_6047() : method_6079();
	}

	public class_1799 method_6047() {
		return inventory.method_5438(inventory.selectedSlot);
	}

	public class_1799 method_6079() {
		return inventory.method_5438(class_1661.OFF_HAND);
	}

	public OptionalInt method_17355(class_747 factory) {
		if (currentScreenHandler != null) closeHandledScreen();
		// The id is never wrapped and a null menu is not checked for, unlike the game's server
		// player, which cycles ids from 1 to 100.
		currentScreenHandler = factory.factory().createMenu(++syncId, inventory, this);
		screenTitle = factory.title();
		return OptionalInt.of(syncId);
	}

	public void closeHandledScreen() {
		currentScreenHandler.method_7595(this);
		currentScreenHandler = null;
	}

	public void method_7353(class_2561 message, boolean overlay) {
		chat.accept(message);
	}

	public void dropItem(class_1799 stack) {
		dropped.add(stack);
	}
}
