/*
 * Client-only mod entry point that, at initialization, builds one packet handler and publishes it
 * as the shared instance. It then registers that handler on the Forge event bus together with the
 * pipeline injector, attack hook, overlay and glow renderer, and the injector and hook receive
 * that same handler.
 */
package com.cyronia.mod;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;

@Mod(
    modid = CyroNiaMod.MODID,
    version = CyroNiaMod.VERSION,
    clientSideOnly = true,
    acceptedMinecraftVersions = "[1.8.9]"
)
public class CyroNiaMod {

    public static final String MODID = "doublecritdetector";
    public static final String VERSION = "1.0";

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // The shared instance is set before any handler that reads it is registered
        PacketHandler packetHandler = new PacketHandler();
        PacketHandler.instance = packetHandler;

        MinecraftForge.EVENT_BUS.register(new PacketPipelineInjector(packetHandler));
        MinecraftForge.EVENT_BUS.register(new AttackEventHook(packetHandler));
        // Registered so its client tick listener can expire hurttime windows and confirm double
        // crits.
        MinecraftForge.EVENT_BUS.register(packetHandler);
        MinecraftForge.EVENT_BUS.register(new CyroNiaOverlay());
        MinecraftForge.EVENT_BUS.register(new EntityGlowRenderer());
    }
}
