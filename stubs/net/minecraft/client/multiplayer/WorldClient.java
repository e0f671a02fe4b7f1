// Stand-in for the game's client world, which the server's packets fill with entities.
package net.minecraft.client.multiplayer;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class WorldClient extends World {
    /**
     * Only sets the id and maps it, without the game's spawning into the world.
     */
    public void func_73027_a(int entityId, Entity entity) {
        entity.func_145769_d(entityId);
        entities.put(entityId, entity);
    }
}
