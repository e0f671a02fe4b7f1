// Stand-in for the game's launcher: loads the mod as Forge does, connects, and plays one double crit as the game and a server would.
package net.minecraft.client.main;

import java.lang.reflect.Method;

import io.netty.channel.embedded.EmbeddedChannel;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.client.C02PacketUseEntity;
import net.minecraft.network.play.server.S19PacketEntityStatus;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;

public class Main {

    /**
     * Unlike the game's Main, which reads launch options and starts the client, this ignores its
     * arguments and plays a fixed 35-tick session.
     */
    public static void main(String[] args) throws Exception {
        // As Forge does: the @Mod class, and each of its @Mod.EventHandler methods called at init
        Class<?> modClass = Class.forName("com.cyronia.mod.CyroNiaMod");
        Mod mod = modClass.getAnnotation(Mod.class);
        System.out.println("Loading mod " + mod.modid() + " " + mod.version());
        Object instance = modClass.newInstance();
        for (Method m : modClass.getMethods()) {
            // Every @Mod.EventHandler method gets an FMLInitializationEvent whatever its parameter
            // type, whereas Forge passes each one the event of its own loading stage.
            if (m.isAnnotationPresent(Mod.EventHandler.class)) m.invoke(instance, new FMLInitializationEvent());
        }

        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71441_e = new WorldClient();
        EntityPlayerSP player = new EntityPlayerSP();
        mc.field_71441_e.func_73027_a(1, player);
        mc.field_71439_g = player;
        EntityLivingBase target = new EntityLivingBase();
        target.field_70165_t = target.field_70142_S = 2;
        mc.field_71441_e.func_73027_a(2, target);

        NetworkManager manager = new NetworkManager();
        MinecraftForge.EVENT_BUS.post(new FMLNetworkEvent.ClientConnectedToServerEvent(manager));
        EmbeddedChannel channel = (EmbeddedChannel) manager.channel();

        for (int tick = 0; tick < 35; tick++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            // A jump: rising on ticks 3 and 4, then falling until it lands on tick 12
            player.field_70122_E = tick < 3 || tick >= 12;
            player.field_70181_x = player.field_70122_E ? 0 : tick < 5 ? 0.2 : -0.3;
            if (tick == 2) {
                // The server's answer to the first hit: the target is hurt
                target.field_70737_aN = target.field_70738_aO = 10;
                channel.writeInbound(new S19PacketEntityStatus(target, (byte) 2));
            }
            if (tick == 0 || tick == 6) {
                channel.writeOutbound(new C02PacketUseEntity(target, C02PacketUseEntity.Action.ATTACK));
                MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, target));
            }
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));

            // The frame drawn after the tick
            MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre(target));
            MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post(target));
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.ALL));
            Thread.sleep(50);
        }
    }
}
