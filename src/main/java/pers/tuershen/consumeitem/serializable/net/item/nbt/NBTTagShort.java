/*
 * Holds one short tag value so an item's tag can go through Java serialization.
 */
package pers.tuershen.consumeitem.serializable.net.item.nbt;

import java.io.Serializable;

import pers.tuershen.consumeitem.serializable.annoatation.NBTTagTypeAnnotation;

public class NBTTagShort extends NBTTagBase implements Serializable {

    /**
     * Kept fixed so base64 saved earlier still deserializes; changing it breaks reading it.
     */
    private static final long serialVersionUID = 2L;

    private short data;

    public short getData() {
        return data;
    }

    @NBTTagTypeAnnotation(type = "short")
    public void setData(short data) {
        this.data = data;
    }
}
