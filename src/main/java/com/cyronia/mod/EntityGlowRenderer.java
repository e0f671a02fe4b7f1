package com.cyronia.mod;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.Timer;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.opengl.GL11;

/**
 * Highlights the tracked entity while it is in its hurttime window and the
 * player is falling (not on ground, motionY < 0), the same condition as a crit.
 *
 * Before rendering, the entity's hurtTime is forced so it is drawn with the hurt
 * tint; after rendering, hurtTime is restored and a wireframe box is drawn in
 * world space using GL lines.
 */
public class EntityGlowRenderer {

    /**
     * Set only by a Pre event that changed the tracked entity's hurtTime. The Post handler
     * restores the value and clears the flag, so each override is paired with one restore.
     */
    private boolean overriding = false;
    private int savedHurtTime = 0;

    @SubscribeEvent
    public void onRenderLivingPre(RenderLivingEvent.Pre event) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;

        PacketHandler handler = PacketHandler.instance;
        if (handler == null) return;
        if (!(event.entity instanceof EntityLivingBase)) return;
        if (event.entity.func_145782_y() != handler.getTrackedEntityId()) return;
        if (!handler.isInHurttime()) return;

        // Only show the box if crit would actually fire (falling + in air)
        boolean falling = !mc.field_71439_g.field_70122_E && mc.field_71439_g.field_70181_x < 0;
        if (!falling) return;

        EntityLivingBase entity = event.entity;
        // Saved so the Post handler can put the real value back; the override lasts only for this
        // entity's render.
        savedHurtTime = entity.field_70737_aN;
        // Uses the other field when it is positive, otherwise 10, so the entity is drawn with the
        // hurt tint.
        entity.field_70737_aN = entity.field_70738_aO > 0 ? entity.field_70738_aO : 10;
        overriding = true;
    }

    @SubscribeEvent
    public void onRenderLivingPost(RenderLivingEvent.Post event) {
        Minecraft mc = Minecraft.func_71410_x();

        // Restore hurtTime
        if (overriding && event.entity instanceof EntityLivingBase &&
            event.entity.func_145782_y() == PacketHandler.instance.getTrackedEntityId()) {
            event.entity.field_70737_aN = savedHurtTime;
            overriding = false;
        } else {
            // Entities that were not overridden get no box, so the box only ever appears together
            // with the forced tint.
            return;
        }

        // Get partial tick via timer field
        float partialTicks = 1f;
        // If the reflective read fails, partialTicks stays 1 and the box is drawn at the entity's
        // current-tick position.
        try {
            Field timerField;
            try {
                timerField = Minecraft.class.getDeclaredField("timer");
            } catch (NoSuchFieldException e) {
                // A normal client names it by SRG, like the other game members here
                timerField = Minecraft.class.getDeclaredField("field_71428_T");
            }
            timerField.setAccessible(true);
            Timer timer = (Timer) timerField.get(mc);
            partialTicks = timer.field_74281_c;
        } catch (Exception ignored) {}

        // Interpolated position
        // Each axis blends the last and current tick positions, then subtracts the matching field
        // read through func_175598_ae(). For example, prev 10, current 11 and partialTicks 0.25
        // give 10.25 before the subtraction.
        double x = event.entity.field_70142_S + (event.entity.field_70165_t - event.entity.field_70142_S) * partialTicks - mc.func_175598_ae().field_78730_l;
        double y = event.entity.field_70137_T + (event.entity.field_70163_u - event.entity.field_70137_T) * partialTicks - mc.func_175598_ae().field_78731_m;
        double z = event.entity.field_70136_U + (event.entity.field_70161_v - event.entity.field_70136_U) * partialTicks - mc.func_175598_ae().field_78728_n;

        float h = event.entity.field_70131_O;
        // Half the width plus 0.05 per side; an entity 0.6 wide gets a box from -0.35 to 0.35.
        float w = event.entity.field_70130_N / 2f + 0.05f; // slight padding

        // This push pairs with the pop at the end. The translation puts the box origin at the
        // entity's position, and the box rises h from there.
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);

        GlStateManager.func_179090_x();
        GlStateManager.func_179097_i();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        GL11.glLineWidth(3f);

        // Draw box lines
        GL11.glBegin(GL11.GL_LINE_STRIP);
        // Bottom face
        GL11.glVertex3f(-w, 0, -w);
        GL11.glVertex3f( w, 0, -w);
        GL11.glVertex3f( w, 0,  w);
        GL11.glVertex3f(-w, 0,  w);
        GL11.glVertex3f(-w, 0, -w);
        GL11.glEnd();

        GL11.glBegin(GL11.GL_LINE_STRIP);
        // Top face
        GL11.glVertex3f(-w, h, -w);
        GL11.glVertex3f( w, h, -w);
        GL11.glVertex3f( w, h,  w);
        GL11.glVertex3f(-w, h,  w);
        GL11.glVertex3f(-w, h, -w);
        GL11.glEnd();

        GL11.glBegin(GL11.GL_LINES);
        // Vertical edges
        GL11.glVertex3f(-w, 0,  -w); GL11.glVertex3f(-w, h, -w);
        GL11.glVertex3f( w, 0,  -w); GL11.glVertex3f( w, h, -w);
        GL11.glVertex3f( w, 0,   w); GL11.glVertex3f( w, h,  w);
        GL11.glVertex3f(-w, 0,   w); GL11.glVertex3f(-w, h,  w);
        GL11.glEnd();

        GlStateManager.func_179126_j();
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        GL11.glLineWidth(1f);

        GlStateManager.func_179121_F();
    }
}
