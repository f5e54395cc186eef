package com.renlelia.hudtoggle;

import com.renlelia.hudtoggle.client.HudBoundsTracker;
import com.renlelia.hudtoggle.client.HudEditScreen;
import com.renlelia.hudtoggle.client.HudToggleKeybinds;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Client entry point: loads the config, hooks the HUD listeners on the Forge
 * bus and registers the editor key.
 */
@Mod("hudtoggle")
public final class HudToggle {

    public HudToggle() {
        HudConfig.INSTANCE.load();
        MinecraftForge.EVENT_BUS.register(new OverlayHider());
        MinecraftForge.EVENT_BUS.register(new HudBoundsTracker());
        MinecraftForge.EVENT_BUS.register(this);
        FMLJavaModLoadingContext.get().getModEventBus().register(HudToggle.class);
    }

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(HudToggleKeybinds.OPEN_HUD_SCREEN);
    }

    /** Opens the HUD editor over the current screen for each click of its key. */
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        while (HudToggleKeybinds.OPEN_HUD_SCREEN.m_90859_()) {
            mc.m_91152_(new HudEditScreen(mc.f_91080_));
        }
    }

}
