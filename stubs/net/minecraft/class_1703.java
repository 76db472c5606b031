// Stand-in for Minecraft 1.21.1's ScreenHandler (class_1703): slots, properties, the cursor stack and the game's
// rules for a slot click.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
	public final class_3917<?> type;
	public final int field_7763;
	public final List<class_1735> field_7761 = new ArrayList<>();
	public final List<class_3913> properties = new ArrayList<>();
	public class_1799 cursorStack = class_1799.field_8037;

	protected class_1703(class_3917<?> type, int syncId) {
		this.type = type;
		this.field_7763 = syncId;
	}

	protected class_1735 method_7621(class_1735 slot) {
		slot.field_7874 = field_7761.size();
		field_7761.add(slot);
		return slot;
	}

	protected void method_17360(class_3913 delegate) {
		properties.add(delegate);
	}

	public abstract boolean method_7597(class_1657 player);

	public abstract class_1799 method_7601(class_1657 player, int slot);

	public boolean method_7604(class_1657 player, int id) {
		return false;
	}

	public void method_7623() {
	}

	public void method_7595(class_1657 player) {
		if (!cursorStack.method_7960()) player.inventory.offerOrDrop(cursorStack);
		cursorStack = class_1799.field_8037;
	}

	/** Merges into matching stacks of slots start to end - 1 first, then fills empty slots that take the stack. */
	protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
		boolean moved = false;
		for (int pass = 0; pass < 2; pass++) {
			for (int i = 0; i < end - start && !stack.method_7960(); i++) {
				class_1735 slot = field_7761.get(fromLast ? end - 1 - i : start + i);
				class_1799 here = slot.method_7677();
				if (pass == 0 && here.canCombine(stack)) {
					int count = Math.min(stack.getCount(), slot.maxCount(here) - here.getCount());
					if (count <= 0) continue;
					here.setCount(here.getCount() + count);
					stack.setCount(stack.getCount() - count);
					slot.method_7668();
					moved = true;
				} else if (pass == 1 && here.method_7960() && slot.method_7680(stack)) {
					slot.method_53512(stack.method_7971(slot.maxCount(stack)));
					moved = true;
				}
			}
		}
		return moved;
	}

	public void onSlotClick(int slotIndex, int button, class_1713 action, class_1657 player) {
		// Clicks outside every slot do nothing here, while the game drops cursor items for index
		// -999.
		if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
		class_1735 slot = field_7761.get(slotIndex);
		class_1799 here = slot.method_7677();
		if (action == class_1713.field_7794) {
			// Calls quickMove once, while the game repeats it as long as it returns a stack that
			// still matches the slot's item.
			method_7601(player, slotIndex);
		} else if (action == class_1713.field_7795) {
			if (cursorStack.method_7960() && !here.method_7960()) player.dropItem(slot.takeStack(button == 1 ? here.getCount() : 1));
		} else if (cursorStack.method_7960()) {
			if (!here.method_7960()) cursorStack = slot.takeStack(button == 0 ? here.getCount() : (here.getCount() + 1) / 2);
		} else if (slot.method_7680(cursorStack) && (here.method_7960() || here.canCombine(cursorStack))) {
			int count = Math.min(button == 0 ? cursorStack.getCount() : 1, slot.maxCount(cursorStack) - here.getCount());
			if (count > 0 && here.method_7960()) slot.method_53512(cursorStack.method_7971(count));
			else if (count > 0) {
				here.setCount(here.getCount() + count);
				cursorStack.setCount(cursorStack.getCount() - count);
				slot.method_7668();
			}
		} else if (slot.method_7680(cursorStack) && cursorStack.getCount() <= slot.maxCount(cursorStack)) {
			slot.method_53512(cursorStack);
			cursorStack = here;
		}
		if (cursorStack.method_7960()) cursorStack = class_1799.field_8037;
	}
}
