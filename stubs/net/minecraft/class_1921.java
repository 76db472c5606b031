// Stand-in for Minecraft 1.21.1's RenderLayer (class_1921): the GUI overlay layer.
package net.minecraft;

public final class class_1921 {
	private static final class_1921 GUI_OVERLAY = new class_1921();

	public static class_1921 method_51785() {
		return GUI_OVERLAY;
	}
}
