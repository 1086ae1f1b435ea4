// Stand-in for NMS NBTTagList: tags in the field `list`.
package net.minecraft.server.v1_12_R1;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> list = new ArrayList<>();

    public void add(NBTBase tag) {
        list.add(tag);
    }

    public int size() {
        return list.size();
    }

    public String getString(int index) {
        // A bad index throws here; NMS returns an empty string.
        NBTBase tag = list.get(index);
        return tag instanceof NBTTagString ? ((NBTTagString) tag).data : "";
    }

    @Override
    public String toString() {
        return list.toString();
    }
}
