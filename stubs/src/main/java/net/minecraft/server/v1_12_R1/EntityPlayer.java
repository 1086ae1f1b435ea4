// Stand-in for the NMS player, holding its network connection.
package net.minecraft.server.v1_12_R1;

public class EntityPlayer extends Entity {
    public PlayerConnection playerConnection;

    public EntityPlayer(String name) {
        super("player");
        playerConnection = new PlayerConnection(name);
    }
}
