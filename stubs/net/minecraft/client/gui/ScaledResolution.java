// Stand-in for the game's ScaledResolution: the screen size in GUI pixels at the automatic GUI scale.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {

    private final int scaledWidth;
    private final int scaledHeight;

    /**
     * Ignores the game's GUI scale setting, which there can cap this scale.
     */
    public ScaledResolution(Minecraft mc) {
        // The largest scale that keeps the screen at least 320 x 240 GUI pixels
        int scale = 1;
        while (mc.field_71443_c / (scale + 1) >= 320 && mc.field_71440_d / (scale + 1) >= 240) scale++;
        scaledWidth = (mc.field_71443_c + scale - 1) / scale;
        scaledHeight = (mc.field_71440_d + scale - 1) / scale;
    }

    public int func_78326_a() {
        return scaledWidth;
    }

    public int func_78328_b() {
        return scaledHeight;
    }
}
