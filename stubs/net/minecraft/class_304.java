// Stand-in for Minecraft 1.21.1's KeyBinding (class_304): a key code.
package net.minecraft;

public class class_304 {
	private final int keyCode;

	public class_304(int keyCode) {
		this.keyCode = keyCode;
	}

	public int keyCode() {
		return keyCode;
	}

	public boolean method_1417(int keyCode, int scanCode) {
		return keyCode == this.keyCode;
	}
}
