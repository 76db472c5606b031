// Stand-in for Minecraft 1.21.1's MinecraftClient (class_310): the client player, its interaction manager, options and
// text renderer.
package net.minecraft;

public class class_310 {
	public class_636 field_1761;
	public class_746 field_1724;
	public final class_315 field_1690 = new class_315();
	public final class_327 textRenderer = new class_327();
}
