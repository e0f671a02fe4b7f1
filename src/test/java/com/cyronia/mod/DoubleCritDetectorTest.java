/*
 * Runs the double-crit mod end to end: one Minecraft instance, a client world holding the target
 * as entity 7, and the mod's init run once, so its handlers stay on the static Forge bus. Each
 * test sends packets through a Netty EmbeddedChannel and posts tick, render and overlay events. It
 * then checks standard output line by line, because the handlers, the font class and the GL class
 * all report by printing. capture resets the player and redirects output before every test, and
 * printed checks and then clears it, so each check sees only what happened since the one before.
 */
package com.cyronia.mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.function.Consumer;

import io.netty.channel.embedded.EmbeddedChannel;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.client.C02PacketUseEntity;
import net.minecraft.network.play.server.S19PacketEntityStatus;
import net.minecraft.util.Timer;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class DoubleCritDetectorTest {

    /**
     * The single instance that func_71410_x returns, so player, world and timer changes made here
     * are the ones the mod reads.
     */
    private static final Minecraft mc = Minecraft.func_71410_x();
    /**
     * Static, so it stays in the world as id 7 for every test, and fields one test sets carry into
     * later ones.
     */
    private static final EntityLivingBase target = new EntityLivingBase();
    private static final RenderGameOverlayEvent.Post overlayPass = new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.ALL);
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeClass
    public static void loadMod() {
        mc.field_71441_e = new WorldClient();
        mc.field_71439_g = new EntityPlayerSP();
        mc.field_71441_e.func_73027_a(7, target);
        // Runs once for the class. The bus keeps everything init registered, so connects and
        // renders posted in any later test also reach the mod.
        new CyroNiaMod().init(new FMLInitializationEvent());
    }

    @Before
    public void capture() throws Exception {
        // Autoflush sends each println to the buffer at once. System.out is never restored.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        // Every test starts standing, so a hit only counts as falling after an explicit
        // fall(true).
        fall(false);
    }

    /**
     * Falling clears field_70122_E and sets field_70181_x to -0.3. Standing sets true and 0, which
     * the handler prints as onGround=true motionY=0.000.
     */
    private static void fall(boolean falling) {
        mc.field_71439_g.field_70122_E = !falling;
        mc.field_71439_g.field_70181_x = falling ? -0.3 : 0;
    }

    /**
     * Each step posts START and then END, so a listener that counts only one phase sees one tick
     * per step.
     */
    private static void tick(Consumer<TickEvent.ClientTickEvent> listener, int ticks) {
        for (int i = 0; i < ticks; i++) {
            for (TickEvent.Phase phase : TickEvent.Phase.values()) listener.accept(new TickEvent.ClientTickEvent(phase));
        }
    }

    /** Asserts what was printed since the last call, one fragment a line, then clears it. */
    private void printed(String... fragments) throws Exception {
        String text = out.toString("UTF-8");
        out.reset();
        // Empty output counts as zero lines, because splitting an empty string gives one empty
        // element. \R matches any line break.
        String[] lines = text.isEmpty() ? new String[0] : text.split("\\R");
        // The whole text is the failure message, so a wrong count shows every line that was
        // printed.
        assertEquals(text, fragments.length, lines.length);
        for (int i = 0; i < fragments.length; i++) assertTrue(lines[i], lines[i].contains(fragments[i]));
    }

    private static void attack(EmbeddedChannel channel, EntityLivingBase entity, C02PacketUseEntity.Action action) {
        C02PacketUseEntity packet = new C02PacketUseEntity(entity, action);
        channel.writeOutbound(packet);
        // The same object has to come out at the head, which proves the injector passed the packet
        // on and did not replace or drop it.
        assertSame(packet, channel.readOutbound());
    }

    private static void hurt(EmbeddedChannel channel, EntityLivingBase entity, int status) {
        S19PacketEntityStatus packet = new S19PacketEntityStatus(entity, (byte) status);
        channel.writeInbound(packet);
        // Reading it back past packet_handler shows that nothing on the way swallowed or swapped
        // it.
        assertSame(packet, channel.readInbound());
    }

    @Test
    public void initWiresTheModSoAFallingSecondHitIsADoubleCrit() throws Exception {
        NetworkManager manager = new NetworkManager();
        // Posted on the bus instead of calling the injector directly, which checks that init
        // registered it.
        MinecraftForge.EVENT_BUS.post(new FMLNetworkEvent.ClientConnectedToServerEvent(manager));
        EmbeddedChannel channel = (EmbeddedChannel) manager.channel();
        attack(channel, target, C02PacketUseEntity.Action.ATTACK);
        Thread.sleep(60);
        hurt(channel, target, 2);
        fall(true);
        // With the target tracked and hurt and the player falling, this render prints the outline:
        // one translate, two line strips and one set of lines.
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre(target));
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post(target));
        attack(channel, target, C02PacketUseEntity.Action.ATTACK);
        // Seven steps with no further S19 print nothing. The DOUBLE CRIT line comes on the eighth.
        tick(MinecraftForge.EVENT_BUS::post, 7);
        printed("§e[DC] First swing on entity 7", "§e[DC] S19 — hurttime started | roundTrip=",
            "[gl] translate", "[gl] line strip", "[gl] line strip", "[gl] lines", "§b[DC] Second hit!");
        tick(MinecraftForge.EVENT_BUS::post, 1);
        MinecraftForge.EVENT_BUS.post(overlayPass);
        printed("§a[DC] DOUBLE CRIT!", "[draw] \"DOUBLE CRIT!\"", "[draw] \"DOUBLE CRIT!\"");
    }

    @Test
    public void injectorHandsOnAttacksAndHurtsOnlyAndPassesEveryPacket() throws Exception {
        NetworkManager manager = new NetworkManager();
        new PacketPipelineInjector(new PacketHandler()).onClientConnected(new FMLNetworkEvent.ClientConnectedToServerEvent(manager));
        EmbeddedChannel channel = (EmbeddedChannel) manager.channel();
        EntityLivingBase absent = new EntityLivingBase();
        absent.func_145769_d(99);
        // Only the ATTACK on 7 and status 2 on 7 print. INTERACT, status 3, and entity 99 (which
        // the world doesn't hold) all pass through with no report.
        attack(channel, target, C02PacketUseEntity.Action.ATTACK);
        attack(channel, target, C02PacketUseEntity.Action.INTERACT);
        attack(channel, absent, C02PacketUseEntity.Action.ATTACK);
        hurt(channel, target, 3);
        hurt(channel, absent, 2);
        hurt(channel, target, 2);
        printed("First swing on entity 7", "S19 — hurttime started");
    }

    @Test
    public void overlayDrawsCentredTextThatFadesOverItsLastTenTicks() throws Exception {
        CyroNiaOverlay overlay = new CyroNiaOverlay();
        // At 854 x 480 the GUI is 427 x 240 and the 12-character text is 72 wide, so x is (427 -
        // 72) / 2 = 177 after truncation. The shadow is drawn first, one pixel right and down,
        // both at alpha 0xFF.
        CyroNiaOverlay.triggerCyroNia();
        overlay.onRenderOverlay(overlayPass);
        printed("\"DOUBLE CRIT!\" at (178.0, 91.0) colour 0xFF440000", "\"DOUBLE CRIT!\" at (177.0, 90.0) colour 0xFFFF4444");
        // After 11 steps, 9 of the 20 remain, which falls in the last ten, so alpha is 255 * 9 /
        // 10 = 229, or 0xE5.
        tick(overlay::onTick, 11);
        overlay.onRenderOverlay(overlayPass);
        printed("colour 0xE5440000", "colour 0xE5FF4444");
        // Triggering again restarts the full time. After 19 steps one remains, giving 255 / 10 =
        // 25 (0x19), and the 20th step removes the text.
        CyroNiaOverlay.triggerCyroNia();
        tick(overlay::onTick, 19);
        overlay.onRenderOverlay(overlayPass);
        printed("colour 0x19440000", "colour 0x19FF4444");
        tick(overlay::onTick, 1);
        overlay.onRenderOverlay(overlayPass);
        printed();
    }

    @Test
    public void outlineTintsAndBoxesTheTrackedTargetOnlyWhileFalling() throws Exception {
        // The renderer reads the static instance, so a fresh handler is swapped in here and the
        // shared one is put back in finally for later tests.
        PacketHandler shared = PacketHandler.instance;
        PacketHandler.instance = new PacketHandler();
        try {
            PacketHandler.instance.onAttackPacketSent(7);
            PacketHandler.instance.onEntityHurtPacket(7);
            // Clears the swing and S19 lines so that only render output is checked.
            out.reset();
            EntityGlowRenderer renderer = new EntityGlowRenderer();
            EntityLivingBase other = new EntityLivingBase();
            other.func_145769_d(8);
            target.field_70737_aN = 3;
            target.field_70738_aO = 10;
            target.field_70142_S = 10;
            target.field_70165_t = 11;
            mc.func_175598_ae().field_78730_l = 0.25;
            // The field is private, so reflection sets the 0.25 partial tick.
            Field timer = Minecraft.class.getDeclaredField("timer");
            timer.setAccessible(true);
            ((Timer) timer.get(mc)).field_74281_c = 0.25f;

            renderer.onRenderLivingPre(new RenderLivingEvent.Pre(target));
            assertEquals(3, target.field_70737_aN);
            renderer.onRenderLivingPost(new RenderLivingEvent.Post(target));
            fall(true);
            // An untracked entity, id 8, gets nothing even while the player falls.
            renderer.onRenderLivingPre(new RenderLivingEvent.Pre(other));
            renderer.onRenderLivingPost(new RenderLivingEvent.Post(other));
            printed();

            renderer.onRenderLivingPre(new RenderLivingEvent.Pre(target));
            // During the render the tint raises field_70737_aN to the target's field_70738_aO,
            // which is 10, and Post restores 3.
            assertEquals(10, target.field_70737_aN);
            renderer.onRenderLivingPost(new RenderLivingEvent.Post(target));
            assertEquals(3, target.field_70737_aN);
            // x is interpolated: 10 + (11 - 10) * 0.25 = 10.25, and subtracting the viewer's 0.25
            // gives 10. The box reaches 0.35 to each side, a little over half the 0.6 width. Its
            // bottom strip is at 0 and its top at the 1.8 height, and the lines join them.
            printed("translate (10.000, 0.000, 0.000)", "line strip (-0.35000002, 0.0, -0.35000002) (0.35000002, 0.0, -0.35000002)",
                "line strip (-0.35000002, 1.8, -0.35000002)", "lines (-0.35000002, 0.0, -0.35000002) (-0.35000002, 1.8, -0.35000002)");
        } finally {
            PacketHandler.instance = shared;
        }
    }

    @Test
    public void secondHitCountsOnlyWhileFallingAndNotWhenTheServerHurtsAgain() throws Exception {
        PacketHandler handler = new PacketHandler();
        handler.onAttackPacketSent(7);
        handler.onEntityHurtPacket(7);
        // While standing, the repeat swing is refused as not falling but the window stays open, so
        // the falling swing after it counts as the second hit.
        handler.onAttackPacketSent(7);
        fall(true);
        handler.onAttackPacketSent(7);
        // A hurt status after the second hit cancels it. Eight steps then print nothing, and the
        // next swing starts over as a first swing.
        handler.onEntityHurtPacket(7);
        tick(handler::onClientTick, 8);
        handler.onAttackPacketSent(7);
        printed("First swing", "S19 — hurttime started", "§7[DC] Not falling | onGround=true motionY=0.000", "§b[DC] Second hit!",
            "§c[DC] S19 after second hit — not a double crit", "First swing on entity 7");
    }

    @Test
    public void windowFollowsTheTargetAndExpiresAfterHalfASecond() throws Exception {
        PacketHandler handler = new PacketHandler();
        handler.onAttackPacketSent(7);
        // A repeat swing before any S19 is only noted, and a status for entity 8 is ignored while
        // 7 is tracked.
        handler.onAttackPacketSent(7);
        handler.onEntityHurtPacket(8);
        handler.onEntityHurtPacket(7);
        handler.onEntityHurtPacket(7);
        // Swinging at another entity moves tracking onto it, and that entity's S19 opens a new
        // window.
        handler.onAttackPacketSent(8);
        handler.onEntityHurtPacket(8);
        // 520 ms is just past the half-second window, so the falling swing prints Too late, and
        // the S19 after it opens a window again.
        Thread.sleep(520);
        fall(true);
        handler.onAttackPacketSent(8);
        handler.onEntityHurtPacket(8);
        // This time no swing follows, so the tick reports the expiry and the next swing is again a
        // first swing.
        Thread.sleep(520);
        tick(handler::onClientTick, 1);
        handler.onAttackPacketSent(8);
        printed("First swing on entity 7", "Swung again before S19", "S19 — hurttime started", "S19 refreshed hurttime window",
            "Switched target, resetting", "S19 — hurttime started", "Too late (", "S19 — hurttime started",
            "Hurttime window expired", "First swing on entity 8");
    }
}
