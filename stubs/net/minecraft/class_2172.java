// Stand-in for Minecraft 1.21.1's CommandSource (class_2172): suggests the candidates that start with what was typed.
package net.minecraft;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public interface class_2172 {
	static CompletableFuture<Suggestions> method_9265(Iterable<String> candidates, SuggestionsBuilder builder) {
		for (String candidate : candidates) {
			if (candidate.toLowerCase(Locale.ROOT).startsWith(builder.getRemainingLowerCase())) builder.suggest(candidate);
		}
		return builder.buildFuture();
	}
}
