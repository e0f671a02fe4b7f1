// Stand-in for the game's S19PacketEntityStatus, the server's status of an entity (2 is hurt).
package net.minecraft.network.play.server;

import net.minecraft.entity.Entity;
import net.minecraft.network.Packet;
import net.minecraft.world.World;

public class S19PacketEntityStatus implements Packet {

    private final int entityId;
    private final byte logicOpcode;

    public S19PacketEntityStatus(Entity entity, byte opcode) {
        this.entityId = entity.func_145782_y();
        this.logicOpcode = opcode;
    }

    public Entity func_149161_a(World world) {
        return world.func_73045_a(entityId);
    }

    public byte func_149160_c() {
        return logicOpcode;
    }
}
