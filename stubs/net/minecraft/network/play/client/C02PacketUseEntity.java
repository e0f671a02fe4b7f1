// Stand-in for the game's C02PacketUseEntity, sent when the player attacks or uses an entity.
package net.minecraft.network.play.client;

import net.minecraft.entity.Entity;
import net.minecraft.network.Packet;
import net.minecraft.world.World;

public class C02PacketUseEntity implements Packet {

    /**
     * Lacks the game's INTERACT_AT action.
     */
    public enum Action { INTERACT, ATTACK }

    private final int entityId;
    private final Action action;

    public C02PacketUseEntity(Entity entity, Action action) {
        this.entityId = entity.func_145782_y();
        this.action = action;
    }

    public Entity func_149564_a(World world) {
        return world.func_73045_a(entityId);
    }

    public Action func_149565_c() {
        return action;
    }
}
