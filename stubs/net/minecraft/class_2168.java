// Stand-in for Minecraft 1.21.1's ServerCommandSource (class_2168): who runs a command, at which permission level,
// and where its feedback and errors go.
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

public class class_2168 implements class_2172 {
	private final class_3222 player;
	private final int level;
	private final BiConsumer<String, class_2561> output;

	public class_2168(class_3222 player, int level, BiConsumer<String, class_2561> output) {
		this.player = player;
		this.level = level;
		this.output = output;
	}

	public boolean method_9259(int level) {
		return this.level >= level;
	}

	public void method_9226(Supplier<class_2561> feedback, boolean broadcast) {
		output.accept("feedback", feedback.get());
	}

	public void method_9213(class_2561 message) {
		output.accept("error", message);
	}

	public class_3222 method_44023() {
		return player;
	}
}
