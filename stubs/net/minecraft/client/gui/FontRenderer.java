// Stand-in for the game's FontRenderer: prints each string it draws, with its position and ARGB colour.
package net.minecraft.client.gui;

public class FontRenderer {

    // Most of the game's characters are 6 pixels wide with their spacing
    public int func_78256_a(String text) {
        return text.length() * 6;
    }

    /**
     * dropShadow is ignored and one line is printed, whereas the game also draws a darkened copy
     * one pixel down and right when it is true.
     */
    public int func_175065_a(String text, float x, float y, int color, boolean dropShadow) {
        System.out.printf("[draw] \"%s\" at (%s, %s) colour 0x%08X%n", text, x, y, color);
        return (int) x + func_78256_a(text);
    }
}
