// Stand-in for the NMS chat position: chat, system message or action bar (GAME_INFO).
package net.minecraft.server.v1_12_R1;

public enum ChatMessageType {
    CHAT, SYSTEM, GAME_INFO;

    public static ChatMessageType a(byte position) {
        return values()[position];
    }
}
