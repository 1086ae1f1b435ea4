// Stand-in for NMS NBTTagDouble: one double value in the field `data`.
package net.minecraft.server.v1_12_R1;

public class NBTTagDouble extends NBTBase {
    final double data;

    public NBTTagDouble(double data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return data + "d";
    }
}
