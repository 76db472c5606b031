// Stand-in for Minecraft 1.21.1's Registries (class_7923): the item and screen handler type registries.
package net.minecraft;

public final class class_7923 {
	public static final class_2378<class_1792> field_41178 = new class_2378<>();
	public static final class_2378<class_3917<?>> field_41187 = new class_2378<>();
}
