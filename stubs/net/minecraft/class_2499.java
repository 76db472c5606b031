// Stand-in for Minecraft 1.21.1's NbtList (class_2499).
package net.minecraft;

import java.util.ArrayList;

/**
 * Unlike the game's NbtList, this stub accepts elements of mixed types.
 */
public class class_2499 extends ArrayList<class_2520> implements class_2520 {
	public int type() {
		return 9;
	}

	public class_2520 copy() {
		class_2499 copy = new class_2499();
		forEach(element -> copy.add(element.copy()));
		return copy;
	}

	public class_2487 method_10602(int index) {
		return get(index) instanceof class_2487 compound ? compound : new class_2487();
	}
}
