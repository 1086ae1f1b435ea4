// Stand-in for the NMS chat component interface.
package net.minecraft.server.v1_12_R1;

public interface IChatBaseComponent {
}
