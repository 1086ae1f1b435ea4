/*
 * Holds one float tag value so an item's tag can go through Java serialization.
 */
package pers.tuershen.consumeitem.serializable.net.item.nbt;

import java.io.Serializable;

import pers.tuershen.consumeitem.serializable.annoatation.NBTTagTypeAnnotation;

public class NBTTagFloat extends NBTTagBase implements Serializable {

    /**
     * Kept fixed so base64 saved earlier still deserializes; changing it breaks reading it.
     */
    private static final long serialVersionUID = 5L;

    private float data;

    public float getData() {
        return data;
    }

    @NBTTagTypeAnnotation(type = "float")
    public void setData(float data) {
        this.data = data;
    }
}
