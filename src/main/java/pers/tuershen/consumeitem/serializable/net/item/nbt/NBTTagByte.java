/*
 * Holds one byte tag value so an item's tag can go through Java serialization.
 */
package pers.tuershen.consumeitem.serializable.net.item.nbt;

import java.io.Serializable;

import pers.tuershen.consumeitem.serializable.annoatation.NBTTagTypeAnnotation;

public class NBTTagByte extends NBTTagBase implements Serializable {

    /**
     * Kept fixed so base64 saved earlier still deserializes; changing it breaks reading it.
     */
    private static final long serialVersionUID = 1L;

    private byte data;

    public byte getData() {
        return data;
    }

    @NBTTagTypeAnnotation(type = "byte")
    public void setData(byte data) {
        this.data = data;
    }
}
