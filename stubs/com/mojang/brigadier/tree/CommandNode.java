// Stand-in for Brigadier's CommandNode: one node of the command tree (root, literal, or argument when type is set).
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
	public final String name;
	public final ArgumentType<?> type;
	public final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
	public final Predicate<S> requirement;
	public final Command<S> command;
	public final SuggestionProvider<S> suggestions;

	public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command, SuggestionProvider<S> suggestions) {
		this.name = name;
		this.type = type;
		this.command = command;
		this.suggestions = suggestions;
		this.requirement = requirement == null ? s -> true : requirement;
	}
}
