/*
 * Holds one long tag value so an item's tag can go through Java serialization.
 */
package pers.tuershen.consumeitem.serializable.net.item.nbt;

import java.io.Serializable;

import pers.tuershen.consumeitem.serializable.annoatation.NBTTagTypeAnnotation;

public class NBTTagLong extends NBTTagBase implements Serializable {

    /**
     * Kept fixed so base64 saved earlier still deserializes; changing it breaks reading it.
     */
    private static final long serialVersionUID = 4L;

    private long data;

    public long getData() {
        return data;
    }

    @NBTTagTypeAnnotation(type = "long")
    public void setData(long data) {
        this.data = data;
    }
}
