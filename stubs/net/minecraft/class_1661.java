// Stand-in for Minecraft 1.21.1's PlayerInventory (class_1661): 36 slots (0-8 the hotbar) and the off hand at 36.
package net.minecraft;

public class class_1661 extends class_1277 {
	public static final int OFF_HAND = 36;

	public final class_1657 field_7546;
	public int selectedSlot;

	public class_1661(class_1657 player) {
		super(37);
		this.field_7546 = player;
	}

	/** Merges into matching stacks first, then fills the first free slots; what is left is dropped. */
	public void offerOrDrop(class_1799 stack) {
		for (int pass = 0; pass < 2; pass++) {
			for (int i = 0; i < OFF_HAND && !stack.method_7960(); i++) {
				class_1799 here = method_5438(i);
				if (pass == 0 && here.canCombine(stack)) {
					int moved = Math.min(stack.getCount(), here.maxCount() - here.getCount());
					here.setCount(here.getCount() + moved);
					stack.setCount(stack.getCount() - moved);
				} else if (pass == 1 && here.method_7960()) {
					method_5447(i, stack.method_7971(stack.getCount()));
				}
			}
		}
		if (!stack.method_7960()) field_7546.dropItem(stack);
	}
}
