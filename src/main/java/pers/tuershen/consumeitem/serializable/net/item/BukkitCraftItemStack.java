/*
 * Reflective bridge to the version-specific CraftItemStack class. init resolves that class from
 * BukkitVersion.BUKKIT_VERSION into a static field. asNMSCopy and asBukkitCopy use the field to
 * convert between Bukkit stacks and NmsItemStack wrappers, so init, called from
 * SerializableClass's constructor, must run first. Reflection errors are printed and the methods
 * return null.
 */
package pers.tuershen.consumeitem.serializable.net.item;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.inventory.ItemStack;

import pers.tuershen.consumeitem.serializable.net.BukkitVersion;

public class BukkitCraftItemStack {
    
    /**
     * Stays null if init was never called or the class was not found.
     */
    private static Class<?> craftItemStack;
    
    public static void init() {
        try {
            craftItemStack = Class.forName("org.bukkit.craftbukkit." + BukkitVersion.BUKKIT_VERSION + ".inventory.CraftItemStack");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
    
    public static NmsItemStack asNMSCopy(ItemStack itemStack) {
        try {
            NmsItemStack nmsItemStack = new NmsItemStack();
            // asNMSCopy is static, so the receiver passed to invoke is ignored.
            Object nmsItemStackValue = craftItemStack.getDeclaredMethod("asNMSCopy", ItemStack.class).invoke(craftItemStack, itemStack);
            nmsItemStack.setItemStack(nmsItemStackValue);
            return nmsItemStack;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public static ItemStack asBukkitCopy(NmsItemStack nmsItemStack) {
        try {
            // The parameter type comes from BukkitVersion.getNMSItemClass(), which must match the
            // wrapped object's class for both the lookup and the call to succeed.
            Method method = craftItemStack.getDeclaredMethod("asBukkitCopy", BukkitVersion.getNMSItemClass());
            Object value = method.invoke(craftItemStack, nmsItemStack.getItemStack());
            return (ItemStack) value;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * When clazz is not this version's CraftItemStack, the field is reloaded and returned. When it
     * is, the cached field is returned rather than clazz itself.
     */
    public static Class<?> correction(Class<?> clazz) {
        if (!clazz.getTypeName().equalsIgnoreCase("org.bukkit.craftbukkit." + BukkitVersion.BUKKIT_VERSION + ".inventory.CraftItemStack")) {
            try {
                craftItemStack = Class.forName("org.bukkit.craftbukkit." + BukkitVersion.BUKKIT_VERSION + ".inventory.CraftItemStack");
                return craftItemStack;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return craftItemStack;
    }
}
