// Stand-in for Forge's @Mod, kept at run time so the launcher can find the mod and its handlers.
package net.minecraftforge.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    /**
     * No defaults here, whereas in Forge only modid must be given.
     */
    String modid();
    String version();
    boolean clientSideOnly();
    String acceptedMinecraftVersions();

    @Retention(RetentionPolicy.RUNTIME)
    @interface EventHandler {
    }
}
