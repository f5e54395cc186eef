// Stand-in for Minecraft 1.20.1: the level the player is in.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
