// Stand-in for Minecraft 1.21.1's FeatureSet (class_7699): the features a registered type needs.
package net.minecraft;

public final class class_7699 {
}
