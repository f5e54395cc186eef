// Stand-in for Minecraft 1.20.1: an item stack.
package net.minecraft.world.item;

public class ItemStack {
}
