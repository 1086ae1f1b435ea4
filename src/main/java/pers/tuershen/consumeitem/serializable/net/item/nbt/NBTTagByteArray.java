/*
 * Holds one byte array tag value so an item's tag can go through Java serialization.
 */
package pers.tuershen.consumeitem.serializable.net.item.nbt;

import java.io.Serializable;

import pers.tuershen.consumeitem.serializable.annoatation.NBTTagTypeAnnotation;

public class NBTTagByteArray extends NBTTagBase implements Serializable {

    private static final long serialVersionUID = 7L;

    private byte[] data;

    /**
     * The getter and setter share the caller's array without copying, so editing it changes this
     * tag.
     */
    public byte[] getData() {
        return data;
    }

    @NBTTagTypeAnnotation(type = "byteArray")
    public void setData(byte[] data) {
        this.data = data;
    }
}
