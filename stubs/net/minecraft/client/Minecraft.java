// Stand-in for the game's Minecraft client: the player, world, font, display and renderer the mod reads.
package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.Timer;

public class Minecraft {

    private static final Minecraft theMinecraft = new Minecraft();

    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public final FontRenderer field_71466_p = new FontRenderer();
    // Display width and height in pixels
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    private final RenderManager renderManager = new RenderManager();
    // Private as in the game; the mod reads it through reflection
    private final Timer timer = new Timer();

    /**
     * Returns one instance created when the class loads, where the game returns the one its
     * launcher constructed.
     */
    public static Minecraft func_71410_x() {
        return theMinecraft;
    }

    public RenderManager func_175598_ae() {
        return renderManager;
    }
}
