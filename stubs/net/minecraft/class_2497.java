// Stand-in for Minecraft 1.21.1's NbtInt (class_2497).
package net.minecraft;

public record class_2497(int value) implements class_2520 {
	public int type() {
		return 3;
	}

	public class_2520 copy() {
		return this;
	}

	@Override
	public String toString() {
		return Integer.toString(value);
	}
}
