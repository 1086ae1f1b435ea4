/*
 * Contract for converting an item stack to a string and rebuilding one from a string plus a
 * DropItem.
 */
package pers.tuershen.consumeitem.serializable.api;

import org.bukkit.inventory.ItemStack;

import pers.tuershen.consumeitem.serializable.net.item.nbt.structure.DropItem;

public interface ISerializableClass {
    
    ItemStack deserialize(String data,DropItem item);
    
    String serialize(ItemStack obj);
}
