/*
 * Variant for newer server versions that reads an entity's NBT by reflection. When the class
 * loads, it finds the entity method named "c" that takes an NBT compound. Each call gets the
 * entity handle, fills a new compound through that method and loads it into one NETNBTagCompound
 * shared by all calls. hasKey then asks that wrapper whether the key is present.
 */
package pers.tuershen.consumeitem.serializable.net.entity.v_1_12;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.entity.LivingEntity;

import pers.tuershen.consumeitem.serializable.api.CraftEntity;
import pers.tuershen.consumeitem.serializable.net.entity.AbstractCraftEntity;
import pers.tuershen.consumeitem.serializable.net.item.NETNBTagCompound;

public class HigherEntityVariable extends AbstractCraftEntity implements CraftEntity {
    
    //(NBTTagCompound nbttagcompound)
    private static Method saveNBTTag;
    
    /**
     * One wrapper is shared by every call and instance, so concurrent calls would overwrite each
     * other's compound.
     */
    private static NETNBTagCompound netnbTagCompound = new NETNBTagCompound();
    
    
    static {
        try {
            saveNBTTag = entity().getDeclaredMethod("c", NETNBTagCompound.getNbtTagCompoundClass());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public CraftEntity craftEntity() {
        return this;
    }
    
    @Override
    public boolean hasKey(LivingEntity lv, String key) {
        Object handle = getHandle(lv);
        // Without a handle no data can be read, so the key counts as absent.
        if (handle == null) {
            return false;
        }
        Object nbt = netnbTagCompound.newNBTTagCompound();
        try {
            saveNBTTag.invoke(handle, nbt);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // If invoke failed, the fresh compound is still stored, so the lookup runs against a tag
        // that was never filled.
        netnbTagCompound.setNBTTagCompound(nbt);
        return netnbTagCompound.hasKey(key);
    }
    
    @Override
    public Object getValue(LivingEntity lv, String key) {
        Object handle = getHandle(lv);
        if (handle == null) {
            return false;
        }
        Object nbt = netnbTagCompound.newNBTTagCompound();
        try {
            saveNBTTag.invoke(handle, nbt);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        netnbTagCompound.setNBTTagCompound(nbt);
        return null;
    }
    
    
}
