/*
 * Serializable mirror of an NBT list that holds wrapped elements in order, alongside
 * NBTTagCompound for keyed values.
 */
package pers.tuershen.consumeitem.serializable.net.item.nbt;

import java.io.Serializable;
import java.util.List;

import pers.tuershen.consumeitem.serializable.annoatation.NBTTagTypeAnnotation;

public class NBTTagList extends NBTTagBase implements Serializable {

    private static final long serialVersionUID = 9118029353751463906L;
    /**
     * Stays null until setData is called, and toString then prints data=null.
     */
    private List<NBTTagBase> data;

    public List<NBTTagBase> getData() {
        return data;
    }

    @NBTTagTypeAnnotation(type = "list")
    public void setData(List<NBTTagBase> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "NBTTagList{" +
                "data=" + data +
                '}';
    }
}
