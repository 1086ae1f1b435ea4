// Stand-in for the NMS chat packet.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutChat implements Packet<Object> {
    private final IChatBaseComponent text;
    private final ChatMessageType type;

    public PacketPlayOutChat(IChatBaseComponent text, ChatMessageType type) {
        this.text = text;
        this.type = type;
    }

    @Override
    public String toString() {
        // NMS packets lack this printable form.
        return type + ": " + text;
    }
}
