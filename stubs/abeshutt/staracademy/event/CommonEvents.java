// Stand-in for Star Academy's CommonEvents: the player tick event, which empties the player's root attribute and then
// calls what registered.
package abeshutt.staracademy.event;

import abeshutt.staracademy.proxy.AttributeHolder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;

public final class CommonEvents {
	public static final PlayerTickEvent PLAYER_TICK = new PlayerTickEvent();

	public interface PlayerTick {
		void tick(class_1657 player);
	}

	public static final class PlayerTickEvent {
		private final List<PlayerTick> listeners = new ArrayList<>();

		public void register(Object owner, Object listener, int priority) {
			listeners.add((PlayerTick) listener);
		}

		public void invoke(class_1657 player) {
			AttributeHolder.getRoot(player).attached.clear();
			listeners.forEach(listener -> listener.tick(player));
		}
	}
}
