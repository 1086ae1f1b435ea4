// Stand-in for NMS NBTTagByteArray: one byte[] value in the field `data`.
package net.minecraft.server.v1_12_R1;

public class NBTTagByteArray extends NBTBase {
    final byte[] data;

    public NBTTagByteArray(byte[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return java.util.Arrays.toString(data);
    }
}
