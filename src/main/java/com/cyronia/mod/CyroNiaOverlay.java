/*
 * Shows a fading banner after triggerCyroNia is called. The trigger sets a tick counter and full
 * opacity, and each client tick end counts the counter down and fades alpha over its last ten
 * ticks. Each overlay pass draws the centred text with a shadow while the counter is positive, and
 * the state is static, so a trigger from any class reaches the registered instance.
 */
package com.cyronia.mod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class CyroNiaOverlay extends Gui {

    private static final int DISPLAY_TICKS = 20;

    private static int ticksRemaining = 0;
    private static float alpha = 0f;

    public static void triggerCyroNia() {
        ticksRemaining = DISPLAY_TICKS;
        alpha = 1.0f;
    }

    @SubscribeEvent
    public void onTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (ticksRemaining > 0) {
            ticksRemaining--;
            // Alpha stays 1 until ten ticks remain, then steps 0.9, 0.8 and so on down to 0.
            if (ticksRemaining < 10) {
                alpha = ticksRemaining / 10.0f;
            }
        }
    }

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        if (event.type != RenderGameOverlayEvent.ElementType.ALL) return;
        if (ticksRemaining <= 0) return;

        Minecraft mc = Minecraft.func_71410_x();
        ScaledResolution sr = new ScaledResolution(mc);
        int screenW = sr.func_78326_a();
        int screenH = sr.func_78328_b();

        String text = "DOUBLE CRIT!";
        int textWidth = mc.field_71466_p.func_78256_a(text);
        int x = (screenW - textWidth) / 2;
        int y = screenH / 2 - 30;

        int alphaInt = (int) (alpha * 255);
        // Alpha 0.5 becomes 127 in the top byte of the ARGB colour.
        int color = (alphaInt << 24) | 0xFF4444;
        int shadowColor = (alphaInt << 24) | 0x440000;

        mc.field_71466_p.func_175065_a(text, x + 1, y + 1, shadowColor, false);
        mc.field_71466_p.func_175065_a(text, x, y, color, false);
    }
}
