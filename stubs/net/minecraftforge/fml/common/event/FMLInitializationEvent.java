// Stand-in for Forge's FMLInitializationEvent, handed to the mod's init.
package net.minecraftforge.fml.common.event;

/**
 * Empty here, whereas Forge's extends its lifecycle state event.
 */
public class FMLInitializationEvent {
}
