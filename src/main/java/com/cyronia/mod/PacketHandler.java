package com.cyronia.mod;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;

/**
 * Tracks one target per attempt: a first swing, the S19 that starts its hurttime, a second hit
 * while falling inside that window, then a short wait. If no further S19 arrives during that wait,
 * it counts as a double crit.
 */
public class PacketHandler {

    private enum State {
        IDLE,
        WAITING_FOR_S19,         // swung, waiting for first S19
        WAITING_FOR_SECOND_HIT,  // first S19 received, waiting for second player hit
        WAITING_FOR_SECOND_S19   // second hit sent, waiting briefly for another S19
    }

    private State state = State.IDLE;
    /**
     * -1 means no target; reset() restores it.
     */
    private int trackedEntityId = -1;
    private int ticksWaited = 0;
    private boolean secondS19Received = false;

    // When we sent the swing packet
    private long swingTimeMs = 0;
    // Estimated start of hurttime, derived from the S19 arrival minus half the round trip
    private long hurttimeStartMs = 0;

    private static final long HURTTIME_MS = 500L; // 10 ticks * 50ms

    // Ticks to wait after the second hit; no S19 in that time confirms a double crit
    private static final int S19_WAIT_TICKS = 8;

    public static PacketHandler instance;

    private static void chat(EnumChatFormatting color, String msg) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g != null) {
            mc.field_71439_g.func_145747_a(new ChatComponentText(color + "[DC] " + msg));
        }
    }

    /** Returns true if the player is currently in a valid crit-falling state */
    private boolean isValidCritFall() {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return false;
        return !mc.field_71439_g.field_70122_E && mc.field_71439_g.field_70181_x < 0;
    }

    /**
     * Called with the target id of each attack. A repeat attack on the same entity while in
     * WAITING_FOR_SECOND_S19 matches no branch and is ignored.
     */
    public void onAttackPacketSent(int entityId) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;

        if (state == State.IDLE) {
            // First swing of this hurttime window.
            // Record when we swung — S19 response will come after this.
            trackedEntityId = entityId;
            swingTimeMs = System.currentTimeMillis();
            state = State.WAITING_FOR_S19;
            chat(EnumChatFormatting.YELLOW, "First swing on entity " + entityId);

        } else if (state == State.WAITING_FOR_S19 && entityId == trackedEntityId) {
            // Player swung again before S19 came back — update swing time to the latest
            swingTimeMs = System.currentTimeMillis();
            chat(EnumChatFormatting.GRAY, "Swung again before S19, updating swing time...");

        } else if (state == State.WAITING_FOR_SECOND_HIT && entityId == trackedEntityId) {
            // Second hit candidate — check timing using ping-compensated hurttime start
            long now = System.currentTimeMillis();
            long elapsed = now - hurttimeStartMs;
            long remaining = HURTTIME_MS - elapsed;

            // A hit after the window has closed counts as a fresh first swing on the same entity.
            if (elapsed > HURTTIME_MS) {
                chat(EnumChatFormatting.GRAY, "Too late (" + elapsed + "ms) — new first hit");
                trackedEntityId = entityId;
                swingTimeMs = now;
                state = State.WAITING_FOR_S19;
                return;
            }

            // A hit while not falling leaves the state unchanged, so a later falling hit inside
            // the window can still count.
            if (!isValidCritFall()) {
                chat(EnumChatFormatting.GRAY, "Not falling | onGround=" + mc.field_71439_g.field_70122_E
                    + " motionY=" + String.format("%.3f", mc.field_71439_g.field_70181_x)
                    + " | " + remaining + "ms left");
                return;
            }

            chat(EnumChatFormatting.AQUA, "Second hit! " + elapsed + "ms into hurttime | " + remaining + "ms remaining | waiting for S19...");
            state = State.WAITING_FOR_SECOND_S19;
            ticksWaited = 0;
            secondS19Received = false;

        } else if (entityId != trackedEntityId) {
            chat(EnumChatFormatting.GRAY, "Switched target, resetting");
            reset();
            trackedEntityId = entityId;
            swingTimeMs = System.currentTimeMillis();
            state = State.WAITING_FOR_S19;
        }
    }

    /** No-op; swings are tracked through onAttackPacketSent */
    public void onPlayerAttack(Entity target) {}

    public void onEntityHurtPacket(int entityId) {
        if (entityId != trackedEntityId) return;

        if (state == State.WAITING_FOR_S19) {
            // This is the S19 response to our swing.
            // Subtract one-way ping to get when the server actually registered the hit.
            long roundTrip = System.currentTimeMillis() - swingTimeMs;
            // Example: a swing at 1000 ms and an S19 at 1120 ms give roundTrip 120 and halfPing
            // 60. The window then starts at 1060, with 440 ms reported remaining.
            long halfPing = roundTrip / 2;
            hurttimeStartMs = System.currentTimeMillis() - halfPing;
            state = State.WAITING_FOR_SECOND_HIT;
            chat(EnumChatFormatting.YELLOW, "S19 — hurttime started | roundTrip=" + roundTrip + "ms | " + (HURTTIME_MS - halfPing) + "ms remaining");

        } else if (state == State.WAITING_FOR_SECOND_S19) {
            // S19 arrived right after our second hit — server refreshed hurttime immediately
            // This confirms it's NOT a double crit (hurttime reset = no second crit)
            secondS19Received = true;
            chat(EnumChatFormatting.RED, "S19 after second hit — not a double crit (new hurttime)");

        } else if (state == State.WAITING_FOR_SECOND_HIT) {
            // A later S19 moves the window start, again measured from the stored swing time.
            long roundTrip = System.currentTimeMillis() - swingTimeMs;
            long halfPing = roundTrip / 2;
            hurttimeStartMs = System.currentTimeMillis() - halfPing;
            chat(EnumChatFormatting.GRAY, "S19 refreshed hurttime window");
        }
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        // Checked every tick, so a window with no second hit ends after 500 ms and tracking
        // returns to IDLE.
        if (state == State.WAITING_FOR_SECOND_HIT) {
            long elapsed = System.currentTimeMillis() - hurttimeStartMs;
            if (elapsed > HURTTIME_MS) {
                chat(EnumChatFormatting.GRAY, "Hurttime window expired");
                reset();
            }
        }

        if (state == State.WAITING_FOR_SECOND_S19) {
            ticksWaited++;
            // 8 ticks is about 400 ms at 20 ticks per second. The outcome is decided once, then
            // all tracking resets.
            if (ticksWaited >= S19_WAIT_TICKS) {
                if (!secondS19Received) {
                    chat(EnumChatFormatting.GREEN, "DOUBLE CRIT! (falling + no new S19 = stayed in hurttime)");
                    CyroNiaOverlay.triggerCyroNia();
                }
                reset();
            }
        }
    }

    public int getTrackedEntityId() { return trackedEntityId; }
    public boolean isInHurttime() { return state == State.WAITING_FOR_SECOND_HIT || state == State.WAITING_FOR_SECOND_S19; }

    /**
     * Clears every field so the next attack starts from IDLE with no target.
     */
    private void reset() {
        state = State.IDLE;
        trackedEntityId = -1;
        ticksWaited = 0;
        secondS19Received = false;
        swingTimeMs = 0;
        hurttimeStartMs = 0;
    }

    /** Unused; S19 packets are delivered through onEntityHurtPacket */
    @SubscribeEvent
    public void onPacketReceived(FMLNetworkEvent.ClientCustomPacketEvent event) {}
}
