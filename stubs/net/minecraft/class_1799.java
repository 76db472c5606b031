// Stand-in for Minecraft 1.21.1's ItemStack (class_1799): an item, a count and data components.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(null, 0);

	private final class_1792 item;
	private int count;
	private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean method_7960() {
		return item == null || count <= 0;
	}

	public class_1792 method_7909() {
		return item;
	}

	public int getCount() {
		return method_7960() ? 0 : count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int maxCount() {
		return item.maxCount();
	}

	public class_1799 method_7971(int amount) {
		int taken = Math.min(amount, getCount());
		class_1799 split = copyWithCount(taken);
		count -= taken;
		return split;
	}

	public class_1799 method_7972() {
		return copyWithCount(count);
	}

	private class_1799 copyWithCount(int newCount) {
		if (method_7960() || newCount <= 0) return field_8037;
		class_1799 copy = new class_1799(item, newCount);
		copy.components.putAll(components);
		return copy;
	}

	/** Same item and same components, so the two may merge. */
	public boolean canCombine(class_1799 other) {
		return !method_7960() && !other.method_7960() && item == other.item && components.equals(other.components);
	}

	@SuppressWarnings("unchecked")
	public <T> T method_57824(class_9331<T> type) {
		return (T) components.get(type);
	}

	public <T> void method_57379(class_9331<T> type, T value) {
		components.put(type, value);
	}

	public <T> void method_57381(class_9331<T> type) {
		components.remove(type);
	}

	public class_2561 getName() {
		class_2561 name = method_57824(class_9334.field_49631);
		class_2960 id = class_7923.field_41178.method_10221(item);
		return name != null ? name : class_2561.method_43471("item." + id.namespace() + "." + id.path());
	}

	public static Optional<class_1799> method_57360(class_7225.class_7874 lookup, class_2520 nbt) {
		if (!(nbt instanceof class_2487 tag)) return Optional.empty();
		class_1792 item = class_7923.field_41178.get(class_2960.method_60654(tag.getString("id")));
		if (item == null) return Optional.empty();
		// A missing count reads as 0 and gives an empty stack here, while the game's codec
		// defaults it to 1 and rejects counts outside 1 to 99.
		class_1799 stack = new class_1799(item, tag.method_10550("count"));
		class_2487 encoded = tag.method_10562("components");
		for (class_9331<?> type : class_9334.TYPES) {
			if (encoded.method_10545(type.id())) stack.components.put(type, type.decoder().apply(encoded.method_10580(type.id())));
		}
		return Optional.of(stack);
	}

	public class_2520 method_57358(class_7225.class_7874 lookup) {
		class_2487 tag = new class_2487();
		tag.putString("id", class_7923.field_41178.method_10221(item).toString());
		tag.method_10569("count", count);
		class_2487 encoded = new class_2487();
		components.forEach((type, value) -> encoded.method_10566(type.id(), type.encode(value)));
		if (!components.isEmpty()) tag.method_10566("components", encoded);
		return tag;
	}

	@Override
	public String toString() {
		// Prints the encoded tag, while the game's stack prints its count and item.
		return method_7960() ? "empty" : method_57358(null).toString();
	}
}
