// Stand-in for the game's client player: prints each chat line as it is added.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ChatComponentText;

public class EntityPlayerSP extends EntityPlayer {
    /**
     * Prints to standard output instead of adding the line to the game's chat display.
     */
    public void func_145747_a(ChatComponentText message) {
        System.out.println("[chat] " + message.func_150260_c());
    }
}
