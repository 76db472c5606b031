// Stand-in for Minecraft 1.21.1's Screen (class_437): the client and text renderer it draws with, input handlers and
// the shift and control key state.
package net.minecraft;

public abstract class class_437 {
	static boolean shiftDown;
	static boolean controlDown;

	protected class_327 field_22793;
	protected class_310 field_22787;
	protected int width;
	protected int height;

	public void init(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22793 = client.textRenderer;
		this.width = width;
		this.height = height;
		init();
	}

	protected void init() {
	}

	public boolean method_25402(double mouseX, double mouseY, int button) {
		return false;
	}

	public boolean method_25406(double mouseX, double mouseY, int button) {
		return false;
	}

	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		return false;
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
	}

	public static boolean method_25442() {
		return shiftDown;
	}

	public static boolean method_25441() {
		return controlDown;
	}
}
