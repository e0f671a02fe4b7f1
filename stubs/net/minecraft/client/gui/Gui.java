// Stand-in for the game's Gui, the base of the overlay.
package net.minecraft.client.gui;

/**
 * Empty here, while the game's Gui holds drawing helpers such as drawRect.
 */
public class Gui {
}
