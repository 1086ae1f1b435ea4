// Stand-in for the NMS packet interface.
package net.minecraft.server.v1_12_R1;

public interface Packet<T> {
}
