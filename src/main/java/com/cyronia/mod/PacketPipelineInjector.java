/*
 * Tells the PacketHandler passed to the constructor which entity the player attacks and when the
 * server reports that entity hurt. It does this by putting an anonymous Netty duplex handler on
 * the pipeline of each connection. Outgoing use-entity packets with the ATTACK action, and
 * incoming entity statuses with opcode 2, are resolved against the client world, and the entity's
 * id is handed on. Both overrides end in the superclass call, so every message travels on whatever
 * its type.
 */
package com.cyronia.mod;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.network.play.client.C02PacketUseEntity;
import net.minecraft.network.play.server.S19PacketEntityStatus;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;

/**
 * Puts a handler before the game's packet handler on each connection, so attack packets going out
 * and hurt statuses coming in reach the PacketHandler. Every packet is passed on unchanged.
 */
public class PacketPipelineInjector {

    /**
     * One handler for every connection this injector hooks, so all pipelines report into the same
     * tracking state.
     */
    private final PacketHandler handler;

    public PacketPipelineInjector(PacketHandler handler) {
        this.handler = handler;
    }

    @SubscribeEvent
    public void onClientConnected(FMLNetworkEvent.ClientConnectedToServerEvent event) {
        // Sits on the head side of packet_handler, so incoming packets reach it before the game's
        // handler, and outgoing writes pass it on their way out. Netty's addBefore throws if
        // packet_handler is missing or if the mod id is already a handler name in this pipeline.
        event.manager.channel().pipeline().addBefore("packet_handler", CyroNiaMod.MODID, new ChannelDuplexHandler() {
            @Override
            public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
                if (msg instanceof C02PacketUseEntity
                    && ((C02PacketUseEntity) msg).func_149565_c() == C02PacketUseEntity.Action.ATTACK) {
                    // The id is looked up in the client world when the packet is written, so an
                    // entity the world doesn't hold gives null and nothing is reported.
                    Entity target = ((C02PacketUseEntity) msg).func_149564_a(Minecraft.func_71410_x().field_71441_e);
                    if (target != null) handler.onAttackPacketSent(target.func_145782_y());
                }
                super.write(ctx, msg, promise);
            }

            @Override
            public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
                // Status 2 is the hurt animation, which starts the entity's hurttime
                if (msg instanceof S19PacketEntityStatus && ((S19PacketEntityStatus) msg).func_149160_c() == 2) {
                    Entity entity = ((S19PacketEntityStatus) msg).func_149161_a(Minecraft.func_71410_x().field_71441_e);
                    if (entity != null) handler.onEntityHurtPacket(entity.func_145782_y());
                }
                super.channelRead(ctx, msg);
            }
        });
    }
}
