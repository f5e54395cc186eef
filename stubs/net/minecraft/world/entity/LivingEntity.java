// Stand-in for Minecraft 1.20.1: a living entity.
package net.minecraft.world.entity;

public class LivingEntity {
}
