// Stand-in for Minecraft 1.21.1's GameOptions (class_315): the drop key, Q by default.
package net.minecraft;

public class class_315 {
	public final class_304 field_1869 = new class_304(81);
}
