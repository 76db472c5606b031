/*
 * Draws text centered on x by shifting left by half the width from tr.method_27525. For example,
 * width 11 at x 100 starts at 95.
 */
package com.vallatia.academycardalbum.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class Widgets {
	public static void drawCentered(class_327 tr, class_332 ctx, class_2561 text, int x, int y, int color) {
		int w = tr.method_27525(text);
		ctx.method_51439(tr, text, x - w / 2, y, color, false);
	}
}
