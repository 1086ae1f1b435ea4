/*
 * Variant for older server versions. When the class loads, it looks up the entity method named "e"
 * that takes an NBT compound and keeps it in saveNBTTag. Its hasKey and getValue return false and
 * null for every entity without using that method.
 */
package pers.tuershen.consumeitem.serializable.net.entity.v1_7;

import java.lang.reflect.Method;

import org.bukkit.entity.LivingEntity;

import pers.tuershen.consumeitem.serializable.api.CraftEntity;
import pers.tuershen.consumeitem.serializable.net.entity.AbstractCraftEntity;
import pers.tuershen.consumeitem.serializable.net.item.NETNBTagCompound;

public class LowEntityVariable extends AbstractCraftEntity implements CraftEntity {

    //(NBTTagCompound nbttagcompound)
    private static Method saveNBTTag;

    static {
        try {
            // If the lookup fails, the trace is printed and saveNBTTag stays null.
            saveNBTTag = entity().getDeclaredMethod("e", NETNBTagCompound.getNbtTagCompoundClass());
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
        return false;
    }

    @Override
    public Object getValue(LivingEntity lv, String key) {
        return null;
    }
}
