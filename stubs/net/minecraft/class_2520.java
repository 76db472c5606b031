// Stand-in for Minecraft 1.21.1's NbtElement (class_2520): an NBT value with its type id (3 int, 8 string, 9 list, 10 compound).
package net.minecraft;

public interface class_2520 {
	int type();

	class_2520 copy();
}
