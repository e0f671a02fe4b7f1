/*
 * Forwards attack events to the shared packet handler, but only when the attacker is the client's
 * own player and the target is a living entity.
 */
package com.cyronia.mod;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class AttackEventHook {

    private final PacketHandler handler;

    public AttackEventHook(PacketHandler handler) {
        this.handler = handler;
    }

    @SubscribeEvent
    public void onAttack(AttackEntityEvent event) {
        // Attacks by other players are dropped here, so the handler never sees them.
        if (event.entityPlayer != Minecraft.func_71410_x().field_71439_g) return;
        Entity target = event.target;
        if (!(target instanceof EntityLivingBase)) return;
        handler.onPlayerAttack(target);
    }
}
