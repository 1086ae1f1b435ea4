/*
 * Holds one int tag value so an item's tag can go through Java serialization.
 */
package pers.tuershen.consumeitem.serializable.net.item.nbt;

import java.io.Serializable;

import pers.tuershen.consumeitem.serializable.annoatation.NBTTagTypeAnnotation;

public class NBTTagInt extends NBTTagBase implements Serializable {

    /**
     * Kept fixed so base64 saved earlier still deserializes; changing it breaks reading it.
     */
    private static final long serialVersionUID = 3L;

    private int data;

    public int getData() {
        return data;
    }

    @NBTTagTypeAnnotation(type = "int")
    public void setData(int data) {
        this.data = data;
    }
}
