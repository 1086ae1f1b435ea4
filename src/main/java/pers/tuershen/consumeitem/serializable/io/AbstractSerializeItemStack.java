/*
 * Base for item codecs. serialize yields a string, but deserialize takes bytes that are already
 * decoded, so callers such as SerializableClass must undo the Base64 first.
 */
package pers.tuershen.consumeitem.serializable.io;

import org.bukkit.inventory.ItemStack;

import pers.tuershen.consumeitem.serializable.net.item.nbt.structure.DropItem;

public abstract class AbstractSerializeItemStack {
    
    
    /**
     * 序列化为字符串
     * @param obj 物品
     *
     */
    public abstract String serialize(ItemStack obj);
    
    /**
     * 反序列化为物品对象
     * @param data 数据
     */
    public abstract ItemStack deserialize(byte[] data,DropItem item);
    
}
