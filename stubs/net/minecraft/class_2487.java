// Stand-in for Minecraft 1.21.1's NbtCompound (class_2487): named NBT values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class class_2487 implements class_2520 {
	private final Map<String, class_2520> entries = new LinkedHashMap<>();

	public int type() {
		return 10;
	}

	public class_2520 copy() {
		return method_10553();
	}

	public class_2487 method_10553() {
		class_2487 copy = new class_2487();
		entries.forEach((key, value) -> copy.entries.put(key, value.copy()));
		return copy;
	}

	public boolean method_10545(String key) {
		return entries.containsKey(key);
	}

	/**
	 * The game's NbtCompound treats type 99 as matching any numeric tag, while this stub compares
	 * type ids exactly.
	 */
	public boolean method_10573(String key, int type) {
		class_2520 element = entries.get(key);
		return element != null && element.type() == type;
	}

	public class_2520 method_10580(String key) {
		return entries.get(key);
	}

	public class_2520 method_10566(String key, class_2520 element) {
		return entries.put(key, element);
	}

	public void method_10569(String key, int value) {
		entries.put(key, new class_2497(value));
	}

	public void putString(String key, String value) {
		entries.put(key, new class_2519(value));
	}

	/**
	 * Only class_2497 is read here; the game reads any numeric tag as an int.
	 */
	public int method_10550(String key) {
		return entries.get(key) instanceof class_2497 number ? number.value() : 0;
	}

	public String getString(String key) {
		return entries.get(key) instanceof class_2519 string ? string.value() : "";
	}

	public class_2487 method_10562(String key) {
		return entries.get(key) instanceof class_2487 compound ? compound : new class_2487();
	}

	public class_2499 method_10554(String key, int type) {
		if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.get(0).type() == type)) return list;
		return new class_2499();
	}

	public void method_10551(String key) {
		entries.remove(key);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_2487 other && entries.equals(other.entries);
	}

	@Override
	public int hashCode() {
		return entries.hashCode();
	}

	@Override
	public String toString() {
		return entries.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue()).collect(Collectors.joining(",", "{", "}"));
	}
}
