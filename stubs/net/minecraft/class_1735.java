// Stand-in for Minecraft 1.21.1's Slot (class_1735): one inventory index shown at x, y in a handler.
package net.minecraft;

public class class_1735 {
	private final class_1263 inventory;
	private final int index;
	public final int field_7873;
	public final int field_7872;
	public int field_7874;

	public class_1735(class_1263 inventory, int index, int x, int y) {
		this.inventory = inventory;
		this.index = index;
		this.field_7873 = x;
		this.field_7872 = y;
	}

	public boolean method_7681() {
		return !method_7677().method_7960();
	}

	public class_1799 method_7677() {
		return inventory.method_5438(index);
	}

	public boolean method_7680(class_1799 stack) {
		return true;
	}

	public boolean method_7682() {
		return true;
	}

	public boolean method_51306() {
		return true;
	}

	public void method_53512(class_1799 stack) {
		inventory.method_5447(index, stack);
		method_7668();
	}

	public void method_7668() {
		inventory.method_5431();
	}

	public class_1799 takeStack(int amount) {
		return inventory.method_5434(index, amount);
	}

	public int maxCount(class_1799 stack) {
		// Caps at 64, while the game's slot uses the inventory's max per stack, which is 99 by
		// default.
		return Math.min(64, stack.maxCount());
	}
}
