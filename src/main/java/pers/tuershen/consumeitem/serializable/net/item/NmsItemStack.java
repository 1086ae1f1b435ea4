/*
 * Holds a server-side item object and reads or replaces its compound tag by reflection. Each tag
 * method scans the declared fields of the held object's runtime class for the first field whose
 * type is named net.minecraft.server.<BUKKIT_VERSION>.NBTTagCompound, ignoring case, and then
 * reads or writes that field. setItemStack must be called first, because every tag method calls
 * getClass on the held object and a null one raises NullPointerException.
 */
package pers.tuershen.consumeitem.serializable.net.item;

import java.lang.reflect.Field;

import pers.tuershen.consumeitem.serializable.net.BukkitVersion;
import pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagCompound;

public class NmsItemStack {
    /**
     * Held as Object, so every access to its tag goes through reflection.
     */
    private Object itemStack;

    public NmsItemStack() { }

    public void setItemStack(Object value) {
        itemStack = value;
    }

    public Object getItemStack() {
        return itemStack;
    }

    /**
     * 反射获取NBTTagCompound数据
     *
     * @return {@link NETNBTagCompound}
     */
    public NETNBTagCompound getTag() {
        // Returns null rather than an empty wrapper when no field matches or the read is refused;
        // hasVaultKey tests for that null.
        try {
            NETNBTagCompound nbtTagCompound = new NETNBTagCompound();
            Field[] fields = itemStack.getClass().getDeclaredFields();
            for (Field field : fields) {
                if (field.getType().getName().equalsIgnoreCase("net.minecraft.server." + BukkitVersion.BUKKIT_VERSION + ".NBTTagCompound")) {
                    // setAccessible lets a non-public field be read; without it field.get can
                    // throw IllegalAccessException.
                    field.setAccessible(true);
                    Object value = field.get(itemStack);
                    nbtTagCompound.setNBTTagCompound(value);
                    return nbtTagCompound;
                }
            }
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 反射nbt数据给本地物品
     *
     * @param nbtTagCompound
     */
    public void setTag(final NBTTagCompound nbtTagCompound) {
        try {
            NETNBTagCompound netnbTagCompound = new NETNBTagCompound();
            if (netnbTagCompound != null) {
                // Turns the serializable tree into a server tag object; if that gives null, the
                // item is left untouched.
                Object j = netnbTagCompound.deserializeNBTTagCompound(nbtTagCompound);
                if (j != null) {
                    Field[] fields = itemStack.getClass().getDeclaredFields();
                    for (Field field : fields) {
                        if (field.getType().getName().equalsIgnoreCase("net.minecraft.server." + BukkitVersion.BUKKIT_VERSION + ".NBTTagCompound")) {
                            field.setAccessible(true);
                            field.set(itemStack, j);
                            return;
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores an object that is already a server tag, such as the one
     * NETNBTagCompound.getNBTTagCompound returns; a null argument is ignored.
     */
    public void setTag(Object o) {
        try {
            if (o != null) {
                Field[] fields = itemStack.getClass().getDeclaredFields();
                for (Field field : fields) {
                    if (field.getType().getName().equalsIgnoreCase("net.minecraft.server." + BukkitVersion.BUKKIT_VERSION + ".NBTTagCompound")) {
                        field.setAccessible(true);
                        field.set(itemStack, o);
                        return;
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
