// Stand-in for Forge's RenderLivingEvent, posted before and after a living entity is rendered.
package net.minecraftforge.client.event;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Has no renderer or coordinates, and Pre cannot be cancelled, unlike Forge's.
 */
public class RenderLivingEvent extends Event {

    public final EntityLivingBase entity;

    public RenderLivingEvent(EntityLivingBase entity) {
        this.entity = entity;
    }

    public static class Pre extends RenderLivingEvent {
        public Pre(EntityLivingBase entity) {
            super(entity);
        }
    }

    public static class Post extends RenderLivingEvent {
        public Post(EntityLivingBase entity) {
            super(entity);
        }
    }
}
