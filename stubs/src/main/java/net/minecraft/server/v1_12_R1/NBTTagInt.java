// Stand-in for NMS NBTTagInt: one int value in the field `data`.
package net.minecraft.server.v1_12_R1;

public class NBTTagInt extends NBTBase {
    final int data;

    public NBTTagInt(int data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return String.valueOf(data);
    }
}
