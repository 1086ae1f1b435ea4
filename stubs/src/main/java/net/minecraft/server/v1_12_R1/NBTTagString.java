// Stand-in for NMS NBTTagString: one String value in the field `data`.
package net.minecraft.server.v1_12_R1;

public class NBTTagString extends NBTBase {
    final String data;

    public NBTTagString(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return '"' + data + '"';
    }
}
