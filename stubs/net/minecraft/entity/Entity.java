// Stand-in for the game's Entity: the id, position, motion and size the mod reads.
package net.minecraft.entity;

public class Entity {

    /**
     * Starts at 0 here, whereas the game numbers each new entity from a shared counter.
     */
    private int field_145783_c;
    public boolean field_70122_E;
    public double field_70181_x;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    // Position at the previous tick
    public double field_70142_S;
    public double field_70137_T;
    public double field_70136_U;
    public float field_70130_N = 0.6f;
    public float field_70131_O = 1.8f;

    public int func_145782_y() {
        return field_145783_c;
    }

    public void func_145769_d(int entityId) {
        field_145783_c = entityId;
    }
}
