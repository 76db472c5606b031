// Stand-in for Minecraft 1.21.1's NbtString (class_2519).
package net.minecraft;

public record class_2519(String value) implements class_2520 {
	public int type() {
		return 8;
	}

	public class_2520 copy() {
		return this;
	}

	@Override
	public String toString() {
		return '"' + value + '"';
	}
}
