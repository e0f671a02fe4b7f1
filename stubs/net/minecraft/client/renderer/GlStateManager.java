// Stand-in for the game's GlStateManager: prints each translate; the rest of the GL state does nothing here.
package net.minecraft.client.renderer;

public class GlStateManager {
    public static void func_179137_b(double x, double y, double z) {
        System.out.printf("[gl] translate (%.3f, %.3f, %.3f)%n", x, y, z);
    }

    /**
     * Push and pop keep no matrix stack here, unlike the game's.
     */
    public static void func_179094_E() {}
    public static void func_179121_F() {}
    public static void func_179090_x() {}
    public static void func_179098_w() {}
    public static void func_179097_i() {}
    public static void func_179126_j() {}
    public static void func_179147_l() {}
    public static void func_179084_k() {}
    public static void func_179112_b(int srcFactor, int dstFactor) {}
    public static void func_179131_c(float red, float green, float blue, float alpha) {}
}
