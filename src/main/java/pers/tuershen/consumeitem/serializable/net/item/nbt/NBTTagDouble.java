/*
 * Holds one double tag value so an item's tag can go through Java serialization.
 */
package pers.tuershen.consumeitem.serializable.net.item.nbt;

import java.io.Serializable;

import pers.tuershen.consumeitem.serializable.annoatation.NBTTagTypeAnnotation;

public class NBTTagDouble extends NBTTagBase implements Serializable {

    /**
     * Kept fixed so base64 saved earlier still deserializes; changing it breaks reading it.
     */
    private static final long serialVersionUID = 6L;

    private double data;

    public double getData() {
        return data;
    }

    @NBTTagTypeAnnotation(type = "double")
    public void setData(double data) {
        this.data = data;
    }
}
