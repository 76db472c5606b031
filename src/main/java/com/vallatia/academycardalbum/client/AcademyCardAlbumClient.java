/*
 * Binds the album screen constructor to the shared handler type on the client, so it relies on the
 * common initializer having already assigned CARD_ALBUM_PLUS_HANDLER.
 */
package com.vallatia.academycardalbum.client;

import com.vallatia.academycardalbum.AcademyCardAlbumMod;
import com.vallatia.academycardalbum.screen.AcademyCardAlbumScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3929;

@Environment(EnvType.CLIENT)
public class AcademyCardAlbumClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		class_3929.method_17542(AcademyCardAlbumMod.CARD_ALBUM_PLUS_HANDLER, AcademyCardAlbumScreen::new);
	}
}
