// Stand-in for NMS NBTTagLongArray: its values sit in the field `b`, as on a 1.12 server.
package net.minecraft.server.v1_12_R1;

public class NBTTagLongArray extends NBTBase {
    final long[] b;

    public NBTTagLongArray(long[] b) {
        this.b = b;
    }

    @Override
    public String toString() {
        return java.util.Arrays.toString(b);
    }
}
