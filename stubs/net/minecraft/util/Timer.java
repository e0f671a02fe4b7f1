// Stand-in for the game's Timer: how far the frame being drawn is into the next tick.
package net.minecraft.util;

public class Timer {
    /**
     * Keeps whatever a caller sets, whereas the game recomputes it every frame.
     */
    public float field_74281_c;
}
