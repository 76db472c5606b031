// Stand-in for Brigadier's CommandSyntaxException: a parse or execution error with a message for the player.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	private static final long serialVersionUID = 1L;

	public CommandSyntaxException(String message) {
		super(message);
	}
}
