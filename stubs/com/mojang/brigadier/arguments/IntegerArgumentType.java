// Stand-in for Brigadier's IntegerArgumentType: a whole number within bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
	private final int min;
	private final int max;

	private IntegerArgumentType(int min, int max) {
		this.min = min;
		this.max = max;
	}

	public static IntegerArgumentType integer(int min, int max) {
		return new IntegerArgumentType(min, max);
	}

	public static int getInteger(CommandContext<?> ctx, String name) {
		return ctx.getArgument(name, Integer.class);
	}

	@Override
	public Integer parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		// Takes the whole word up to a space; Brigadier reads only number characters and reports
		// "Expected integer" when there are none.
		String word = reader.readUnquotedWord();
		String error;
		try {
			int value = Integer.parseInt(word);
			if (value >= min && value <= max) return value;
			error = value < min ? "Integer must not be less than " + min + ", found " + value : "Integer must not be more than " + max + ", found " + value;
		} catch (NumberFormatException e) {
			error = "Invalid integer '" + word + "'";
		}
		reader.setCursor(start);
		throw new CommandSyntaxException(error);
	}
}
