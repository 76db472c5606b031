// Stand-in for Minecraft 1.21.1's ComponentType (class_9331): a data component's id and its NBT form.
package net.minecraft;

import java.util.function.Function;

public record class_9331<T>(String id, Function<T, class_2520> encoder, Function<class_2520, T> decoder) {
	@SuppressWarnings("unchecked")
	class_2520 encode(Object value) {
		return encoder.apply((T) value);
	}
}
