// Stand-in for Minecraft 1.20.1: a sequence of styled characters.
package net.minecraft.util;

public interface FormattedCharSequence extends CharSequence {
}
