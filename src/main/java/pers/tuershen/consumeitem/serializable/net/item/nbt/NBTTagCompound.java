/*
 * Serializable mirror of an NBT compound: a map from key to wrapped value, which
 * NmsItemStack.setTag converts into a server tag.
 */
package pers.tuershen.consumeitem.serializable.net.item.nbt;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import pers.tuershen.consumeitem.serializable.annoatation.NBTTagTypeAnnotation;

/**
 * 用于动态反序列化 {@link NETNBTagCompound}
 */
public class NBTTagCompound extends NBTTagBase implements Serializable {
    private static final long serialVersionUID = 3890798464702274422L;
    /**
     * Starts empty; setMap swaps in the caller's map itself and getMap hands out the live map, so
     * edits made through either show up here.
     */
    private Map<String, NBTTagBase> map = new HashMap<>();

    public Map<String, NBTTagBase> getMap() {
        return map;
    }

    @NBTTagTypeAnnotation(type = "nbtTagCompound")
    public void setMap(Map<String, NBTTagBase> map) {
        this.map = map;
    }

    @Override
    public String toString() {
        return "NBTTagCompound{" + "map=" + map + '}';
    }
}
