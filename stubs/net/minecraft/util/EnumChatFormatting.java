// Stand-in for the game's EnumChatFormatting: each colour reads as the section sign and its code.
package net.minecraft.util;

public enum EnumChatFormatting {
    /**
     * Only five of the game's formatting codes are defined.
     */
    GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), GRAY('7');

    private final String code;

    EnumChatFormatting(char code) {
        this.code = "\u00a7" + code;
    }

    @Override
    public String toString() {
        return code;
    }
}
