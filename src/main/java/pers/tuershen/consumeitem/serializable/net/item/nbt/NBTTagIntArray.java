/*
 * Holds one int array tag value so an item's tag can go through Java serialization.
 */
package pers.tuershen.consumeitem.serializable.net.item.nbt;

import java.io.Serializable;

import pers.tuershen.consumeitem.serializable.annoatation.NBTTagTypeAnnotation;

public class NBTTagIntArray extends NBTTagBase implements Serializable {

    private static final long serialVersionUID = 9L;

    private int[] data;

    /**
     * The getter and setter share the caller's array without copying, so editing it changes this
     * tag.
     */
    public int[] getData() {
        return data;
    }

    @NBTTagTypeAnnotation(type = "intArray")
    public void setData(int[] data) {
        this.data = data;
    }
}
