// Stand-in for the game's EntityLivingBase: its hurt time and the length of a hurt.
package net.minecraft.entity;

public class EntityLivingBase extends Entity {
    /**
     * Never lowered here, whereas the game lowers it by one each tick while it is positive.
     */
    public int field_70737_aN;
    public int field_70738_aO;
}
