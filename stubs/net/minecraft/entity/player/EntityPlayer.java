// Stand-in for the game's EntityPlayer.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;

/**
 * Empty here, while the game's class holds inventory, abilities and attack logic.
 */
public class EntityPlayer extends EntityLivingBase {
}
