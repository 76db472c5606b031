// Stand-in for Minecraft 1.21.1's TypedActionResult (class_1271): a result with its value.
package net.minecraft;

public record class_1271<T>(class_1269 result, T value) {
}
