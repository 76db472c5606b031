// Stand-in for Minecraft 1.21.1's HandledScreen (class_465): centred in the window, draws the background, the
// enabled slots and the foreground, and turns clicks and the drop key into slot clicks.
package net.minecraft;

import java.util.List;

public abstract class class_465<T extends class_1703> extends class_437 {
	protected int field_2792 = 176;
	protected int field_2779 = 166;
	protected int field_2776;
	protected int field_2800;
	protected final T field_2797;
	private class_1735 focusedSlot;

	protected class_465(T handler, class_1661 inventory, class_2561 title) {
		this.field_2797 = handler;
	}

	@Override
	protected void init() {
		field_2776 = (width - field_2792) / 2;
		field_2800 = (height - field_2779) / 2;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		method_2389(context, delta, mouseX, mouseY);
		context.method_51448().method_22903();
		context.method_51448().method_46416(field_2776, field_2800, 0.0F);
		focusedSlot = slotAt(mouseX, mouseY);
		for (class_1735 slot : field_2797.field_7761) {
			if (slot.method_7682()) method_2385(context, slot);
		}
		if (focusedSlot != null && focusedSlot.method_51306()) {
			context.method_51739(class_1921.method_51785(), focusedSlot.field_7873, focusedSlot.field_7872,
				focusedSlot.field_7873 + 16, focusedSlot.field_7872 + 16, 0x80FFFFFF);
		}
		method_2388(context, mouseX, mouseY);
		if (!field_2797.cursorStack.method_7960()) context.drawItem(field_2797.cursorStack, mouseX - field_2776 - 8, mouseY - field_2800 - 8);
		context.method_51448().method_22909();
	}

	protected void method_2385(class_332 context, class_1735 slot) {
		if (slot.method_7681()) context.drawItem(slot.method_7677(), slot.field_7873, slot.field_7872);
	}

	protected void method_2388(class_332 context, int mouseX, int mouseY) {
	}

	protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

	protected void method_2380(class_332 context, int x, int y) {
		if (field_2797.cursorStack.method_7960() && focusedSlot != null && focusedSlot.method_7681()) {
			context.method_51434(field_22793, method_51454(focusedSlot.method_7677()), x, y);
		}
	}

	protected List<class_2561> method_51454(class_1799 stack) {
		return List.of(stack.getName());
	}

	private class_1735 slotAt(double mouseX, double mouseY) {
		for (class_1735 slot : field_2797.field_7761) {
			double x = mouseX - field_2776 - slot.field_7873;
			double y = mouseY - field_2800 - slot.field_7872;
			// The game's hit area reaches one pixel past each side, 18 by 18, where this stub
			// tests exactly 16 by 16.
			if (slot.method_7682() && x >= 0 && x < 16 && y >= 0 && y < 16) return slot;
		}
		return null;
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		class_1735 slot = slotAt(mouseX, mouseY);
		// Clicks off every slot do nothing here, while the game sends slot -999 to throw the
		// carried stack outside the window.
		if (slot == null) return false;
		class_1713 action = method_25442() ? class_1713.field_7794 : class_1713.field_7790;
		field_22787.field_1761.method_2906(field_2797.field_7763, slot.field_7874, button, action, field_22787.field_1724);
		return true;
	}

	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		// Only the drop key is handled; the game also handles hotbar number keys here.
		if (!field_22787.field_1690.field_1869.method_1417(keyCode, scanCode) || focusedSlot == null || !focusedSlot.method_7681()) return false;
		field_22787.field_1761.method_2906(field_2797.field_7763, focusedSlot.field_7874, method_25441() ? 1 : 0, class_1713.field_7795, field_22787.field_1724);
		return true;
	}
}
