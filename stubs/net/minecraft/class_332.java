// Stand-in for Minecraft 1.21.1's DrawContext (class_332): no renderer, so each draw call is recorded as a line
// with its on-screen position; a texture whose PNG is not on the classpath is marked MISSING.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public class class_332 {
	private final class_4587 matrices = new class_4587();
	public final List<String> calls = new ArrayList<>();

	public class_4587 method_51448() {
		return matrices;
	}

	private String at(double x, double y) {
		double[] p = matrices.transform(x, y);
		return "at " + number(p[0]) + " " + number(p[1]);
	}

	private static String number(double value) {
		return value == Math.rint(value) ? Long.toString((long) value) : String.format(Locale.ROOT, "%.2f", value);
	}

	public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
		calls.add("text \"" + text.getString() + "\" " + at(x, y) + " color " + Integer.toHexString(color));
		return x + textRenderer.method_27525(text);
	}

	public void method_51739(class_1921 layer, int x1, int y1, int x2, int y2, int color) {
		calls.add("fill " + at(x1, y1) + " to " + number(matrices.transform(x2, y2)[0]) + " " + number(matrices.transform(x2, y2)[1])
			+ " color " + Integer.toHexString(color));
	}

	/**
	 * The point is recorded as given; the game's tooltip is drawn offset from it and kept on
	 * screen.
	 */
	public void method_51434(class_327 textRenderer, List<class_2561> lines, int x, int y) {
		calls.add("tooltip " + at(x, y) + ": " + lines.stream().map(class_2561::getString).collect(Collectors.joining(" | ")));
	}

	/**
	 * The texture size arguments are ignored here, while the game's DrawContext divides u and v by
	 * them.
	 */
	public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		drawTexture(texture, x, y, u, v, width, height);
	}

	public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
		drawTexture(texture, x, y, u, v, width, height);
	}

	private void drawTexture(class_2960 texture, int x, int y, float u, float v, int width, int height) {
		boolean present = class_332.class.getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) != null;
		calls.add("texture " + texture + (present ? "" : " MISSING") + " " + at(x, y) + " u " + number(u) + " v " + number(v)
			+ " size " + width + "x" + height);
	}

	public void drawItem(class_1799 stack, int x, int y) {
		calls.add("item " + stack.getCount() + " " + class_7923.field_41178.method_10221(stack.method_7909()) + " \"" + stack.getName().getString()
			+ "\" " + at(x, y) + " scale " + number(matrices.transform(x, y)[2]));
	}
}
