// Stand-in for NMS NBTTagShort: one short value in the field `data`.
package net.minecraft.server.v1_12_R1;

public class NBTTagShort extends NBTBase {
    final short data;

    public NBTTagShort(short data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return data + "s";
    }
}
