// Stand-in for the game's World: its entities by id.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;

public class World {

    protected final Map<Integer, Entity> entities = new HashMap<>();

    public Entity func_73045_a(int entityId) {
        return entities.get(entityId);
    }
}
