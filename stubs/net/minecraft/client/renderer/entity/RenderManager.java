// Stand-in for the game's RenderManager: the viewer's position.
package net.minecraft.client.renderer.entity;

public class RenderManager {
    /**
     * Zero unless a caller sets it, whereas the game updates it every frame.
     */
    public double field_78730_l;
    public double field_78731_m;
    public double field_78728_n;
}
