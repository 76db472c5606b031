// Stand-in for Minecraft 1.21.1's SlotActionType (class_1713): PICKUP, QUICK_MOVE, THROW.
package net.minecraft;

public enum class_1713 {
	field_7790,
	field_7794,
	field_7795
}
