// Stand-in for Forge 47: posted while the level (not the HUD) renders.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RenderLevelStageEvent extends Event {
}
