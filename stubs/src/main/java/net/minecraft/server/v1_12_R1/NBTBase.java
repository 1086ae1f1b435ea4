// Stand-in for NMS NBTBase: the base of every NBT tag.
package net.minecraft.server.v1_12_R1;

public abstract class NBTBase {
}
