// Stand-in for Minecraft 1.21.1's ClientPlayerInteractionManager (class_636): no network here, so its button and slot
// clicks reach the server player's open handler directly, as the server would apply their packets.
package net.minecraft;

public class class_636 {
	private final class_3222 server;

	public class_636(class_3222 server) {
		this.server = server;
	}

	public void method_2900(int syncId, int buttonId) {
		class_1703 handler = serverHandler(syncId);
		if (handler != null && handler.method_7604(server, buttonId)) handler.method_7623();
	}

	public void method_2906(int syncId, int slotId, int button, class_1713 action, class_1657 player) {
		class_1703 handler = serverHandler(syncId);
		if (handler == null) return;
		handler.onSlotClick(slotId, button, action, server);
		handler.method_7623();
	}

	private class_1703 serverHandler(int syncId) {
		class_1703 handler = server.currentScreenHandler;
		return handler != null && handler.field_7763 == syncId && handler.method_7597(server) ? handler : null;
	}
}
