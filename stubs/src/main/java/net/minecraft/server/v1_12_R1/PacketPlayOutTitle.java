// Stand-in for the NMS title packet.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutTitle implements Packet<Object> {
    public enum EnumTitleAction {
        TITLE, SUBTITLE;

        public static EnumTitleAction a(String name) {
            // Unknown names throw here; NMS falls back to TITLE.
            return valueOf(name.toUpperCase());
        }
    }

    private final EnumTitleAction action;
    private final IChatBaseComponent text;
    private final int fadeIn;
    private final int stay;
    private final int fadeOut;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
        this.action = action;
        this.text = text;
        this.fadeIn = fadeIn;
        this.stay = stay;
        this.fadeOut = fadeOut;
    }

    @Override
    public String toString() {
        return action + ": " + text + " (" + fadeIn + "/" + stay + "/" + fadeOut + " ticks)";
    }
}
