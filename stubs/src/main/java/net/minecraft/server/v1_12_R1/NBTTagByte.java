// Stand-in for NMS NBTTagByte: one byte value in the field `data`.
package net.minecraft.server.v1_12_R1;

public class NBTTagByte extends NBTBase {
    final byte data;

    public NBTTagByte(byte data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return data + "b";
    }
}
