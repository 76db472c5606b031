// Stand-in for Minecraft 1.21.1's SimpleNamedScreenHandlerFactory (class_747): a handler factory with a title.
package net.minecraft;

public record class_747(class_1270 factory, class_2561 title) {
}
