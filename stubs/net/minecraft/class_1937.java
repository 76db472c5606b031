// Stand-in for Minecraft 1.21.1's World (class_1937): which side it is on and its registries.
package net.minecraft;

public class class_1937 {
	public final boolean field_9236;
	private final class_7225.class_7874 registries = new class_7225.class_7874() {
	};

	public class_1937(boolean isClient) {
		this.field_9236 = isClient;
	}

	public boolean method_8608() {
		return field_9236;
	}

	public class_7225.class_7874 method_30349() {
		return registries;
	}
}
