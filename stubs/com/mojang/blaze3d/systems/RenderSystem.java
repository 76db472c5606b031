// Stand-in for Blaze3D's RenderSystem: no renderer here, so depth testing changes nothing.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
	public static void disableDepthTest() {
	}

	public static void enableDepthTest() {
	}
}
