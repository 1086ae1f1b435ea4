// Stand-in for NMS NBTTagLong: one long value in the field `data`.
package net.minecraft.server.v1_12_R1;

public class NBTTagLong extends NBTBase {
    final long data;

    public NBTTagLong(long data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return data + "L";
    }
}
