// Stand-in for NMS NBTTagIntArray: one int[] value in the field `data`.
package net.minecraft.server.v1_12_R1;

public class NBTTagIntArray extends NBTBase {
    final int[] data;

    public NBTTagIntArray(int[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return java.util.Arrays.toString(data);
    }
}
