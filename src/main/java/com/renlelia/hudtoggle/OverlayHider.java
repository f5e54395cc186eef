/*
 * Cancels an overlay's pre-render event whenever HudConfig lists its id as hidden, so that overlay
 * is not drawn.
 */
package com.renlelia.hudtoggle;

import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Cancels hidden HUD elements before they render.
 */
public final class OverlayHider {

    @SubscribeEvent
    public void onRenderOverlayPre(RenderGuiOverlayEvent.Pre event) {
        if (HudConfig.INSTANCE.isHidden(event.getOverlay().id())) {
            event.setCanceled(true);
        }
    }

}
