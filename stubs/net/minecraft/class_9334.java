// Stand-in for Minecraft 1.21.1's DataComponentTypes (class_9334): custom data, custom name, custom model data.
package net.minecraft;

import java.util.List;

public final class class_9334 {
	public static final class_9331<class_9279> field_49628 = new class_9331<>("minecraft:custom_data",
		class_9279::method_57461, nbt -> class_9279.method_57456((class_2487) nbt));
	/**
	 * Only the shown string is stored; the game's codec keeps formatting and translation keys.
	 */
	public static final class_9331<class_2561> field_49631 = new class_9331<>("minecraft:custom_name",
		text -> new class_2519(text.getString()), nbt -> class_2561.method_43470(((class_2519) nbt).value()));
	public static final class_9331<class_9280> field_49637 = new class_9331<>("minecraft:custom_model_data",
		data -> new class_2497(data.value()), nbt -> new class_9280(((class_2497) nbt).value()));

	static final List<class_9331<?>> TYPES = List.of(field_49628, field_49631, field_49637);
}
