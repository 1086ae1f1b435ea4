/*
 * Holds one string tag value so an item's tag can go through Java serialization.
 */
package pers.tuershen.consumeitem.serializable.net.item.nbt;

import java.io.Serializable;

import pers.tuershen.consumeitem.serializable.annoatation.NBTTagTypeAnnotation;

public class NBTTagString extends NBTTagBase implements Serializable {

    private static final long serialVersionUID = 8L;

    /**
     * Stays null until setData is called.
     */
    private String data;

    public String getData() {
        return data;
    }

    @NBTTagTypeAnnotation(type = "string")
    public void setData(String data) {
        this.data = data;
    }
}
