// Stand-in for Brigadier's CommandDispatcher: parses a typed line through the command tree and runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CommandDispatcher<S> {
	private final CommandNode<S> root = new CommandNode<>("", null, null, null, null);

	public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
		CommandNode<S> node = command.build();
		// Replaces any node of the same name, whereas Brigadier merges the new node's children
		// into the existing one.
		root.children.put(node.name, node);
		return node;
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		StringReader reader = new StringReader(input);
		Map<String, Object> args = new LinkedHashMap<>();
		CommandNode<S> node = root;
		if (reader.canRead()) {
			while (true) {
				node = parseChild(node, reader, source, args);
				if (!reader.canRead()) break;
				if (reader.peek() != ' ') throw new CommandSyntaxException("Incorrect argument for command");
				reader.skip();
			}
		}
		if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command");
		return node.command.run(new CommandContext<>(source, args));
	}

	/**
	 * Takes the raw line and returns plain strings; Brigadier parses first and returns a future of
	 * Suggestions with ranges.
	 */
	public List<String> getCompletionSuggestions(String input, S source) {
		StringReader reader = new StringReader(input);
		Map<String, Object> args = new LinkedHashMap<>();
		CommandNode<S> node = root;
		while (true) {
			int start = reader.getCursor();
			Map<String, Object> next = new LinkedHashMap<>(args);
			CommandNode<S> child = null;
			try {
				child = parseChild(node, reader, source, next);
			} catch (CommandSyntaxException e) {
				reader.setCursor(start);
			}
			if (child != null && reader.canRead() && reader.peek() == ' ') {
				reader.skip();
				node = child;
				args = next;
				continue;
			}
			String partial = input.substring(start);
			if (partial.indexOf(' ') >= 0 && (child == null || reader.canRead())) return List.of();
			LinkedHashSet<String> result = new LinkedHashSet<>();
			for (CommandNode<S> c : node.children.values()) {
				if (c.requirement.test(source)) {
					if (c.type == null && c.name.toLowerCase(Locale.ROOT).startsWith(partial.toLowerCase(Locale.ROOT))) {
						result.add(c.name);
					} else if (c.type != null && c.suggestions != null) {
						try {
							result.addAll(c.suggestions.getSuggestions(new CommandContext<>(source, args), new SuggestionsBuilder(input, start)).join().getList());
						} catch (CommandSyntaxException e) {
							// a failing provider just offers nothing
						}
					}
				}
			}
			return new ArrayList<>(result);
		}
	}

	/**
	 * Keeps the first matching literal, else the first argument that parses; Brigadier parses
	 * every relevant child and keeps the best result.
	 */
	private CommandNode<S> parseChild(CommandNode<S> node, StringReader reader, S source, Map<String, Object> args) throws CommandSyntaxException {
		int start = reader.getCursor();
		String word = reader.readUnquotedWord();
		reader.setCursor(start);
		for (CommandNode<S> c : node.children.values()) {
			if (c.type == null && c.name.equals(word) && c.requirement.test(source)) {
				reader.setCursor(start + word.length());
				return c;
			}
		}
		CommandSyntaxException error = null;
		for (CommandNode<S> c : node.children.values()) {
			if (c.type != null && c.requirement.test(source)) {
				try {
					args.put(c.name, c.type.parse(reader));
					return c;
				} catch (CommandSyntaxException e) {
					reader.setCursor(start);
					if (error == null) error = e;
				}
			}
		}
		throw error != null ? error : new CommandSyntaxException("Unknown or incomplete command");
	}
}
