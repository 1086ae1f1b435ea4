// Stand-in for NMS NBTTagFloat: one float value in the field `data`.
package net.minecraft.server.v1_12_R1;

public class NBTTagFloat extends NBTBase {
    final float data;

    public NBTTagFloat(float data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return data + "f";
    }
}
