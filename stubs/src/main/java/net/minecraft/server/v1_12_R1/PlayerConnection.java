// Stand-in for the NMS player connection: prints each packet the player would receive.
package net.minecraft.server.v1_12_R1;

public class PlayerConnection {
    private final String name;

    public PlayerConnection(String name) {
        this.name = name;
    }

    public void sendPacket(Packet<?> packet) {
        System.out.println("[packet to " + name + "] " + packet);
    }
}
