// Stand-in for Minecraft 1.21.1's MutableText (class_5250): getString() shows what the game would, translating keys
// from assets/*/lang/en_us.json on the classpath; formatting is kept apart from it.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

public class class_5250 implements class_2561 {
	private static Map<String, String> language;

	private final String literal;
	private final String key;
	private final Object[] args;
	private final List<class_2561> siblings = new ArrayList<>();
	private class_124 formatting;

	class_5250(String literal, String key, Object... args) {
		this.literal = literal;
		this.key = key;
		this.args = args;
	}

	public class_5250 method_27692(class_124 formatting) {
		this.formatting = formatting;
		return this;
	}

	public class_5250 method_10852(class_2561 sibling) {
		siblings.add(sibling);
		return this;
	}

	@Override
	public String getString() {
		StringBuilder out = new StringBuilder(literal != null ? literal : translate());
		siblings.forEach(sibling -> out.append(sibling.getString()));
		return out.toString();
	}

	private String translate() {
		String template = language().getOrDefault(key, key);
		Object[] shown = Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray();
		try {
			// String.format takes any specifier here, while the game's translations only
			// substitute %s and %1$s style arguments.
			return String.format(Locale.ROOT, template, shown);
		} catch (IllegalFormatException e) {
			return template;
		}
	}

	private static synchronized Map<String, String> language() {
		if (language != null) return language;
		language = new HashMap<>();
		try {
			for (URL assets : Collections.list(class_5250.class.getClassLoader().getResources("assets"))) {
				if (!"file".equals(assets.getProtocol())) continue;
				try (Stream<Path> namespaces = Files.list(Path.of(assets.toURI()))) {
					for (Path file : namespaces.map(namespace -> namespace.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
						JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject()
							.entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
					}
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new UncheckedIOException(new IOException(e));
		}
		return language;
	}

	@Override
	public boolean equals(Object o) {
		// Equality here rests on the shown string and formatting; the game compares content,
		// siblings and style, so a literal and a translation showing the same words differ there.
		return o instanceof class_5250 other && getString().equals(other.getString()) && formatting == other.formatting;
	}

	@Override
	public int hashCode() {
		return getString().hashCode();
	}
}
