/*
 * Entry point for turning Bukkit item stacks into strings and back. The constructor sets up the
 * reflective NMS and CraftBukkit lookups. serialize hands the stack to SerializableUtil, and
 * deserialize Base64-decodes the string first, then passes the bytes and the DropItem to the same
 * object.
 */
package pers.tuershen.consumeitem.serializable;

import org.bukkit.inventory.ItemStack;

import pers.tuershen.consumeitem.serializable.api.ISerializableClass;
import pers.tuershen.consumeitem.serializable.io.AbstractSerializeItemStack;
import pers.tuershen.consumeitem.serializable.io.SerializableBase64;
import pers.tuershen.consumeitem.serializable.io.SerializableUtil;
import pers.tuershen.consumeitem.serializable.net.item.BukkitCraftItemStack;
import pers.tuershen.consumeitem.serializable.net.item.NETNBTagCompound;
import pers.tuershen.consumeitem.serializable.net.item.nbt.structure.DropItem;

public class SerializableClass implements ISerializableClass {
    
    
    private AbstractSerializeItemStack abstractSerializeItemStack = new SerializableUtil();
    
    
    /**
     * Both init calls must run before serialize or deserialize, because SerializableUtil relies on
     * the reflective classes they load.
     */
    public SerializableClass(){
        NETNBTagCompound.init();
        BukkitCraftItemStack.init();
    }
    
    @Override
    public ItemStack deserialize(String data, DropItem item) {
        return abstractSerializeItemStack.deserialize(SerializableBase64.decode(data),item);
    }
    
    @Override
    public String serialize(ItemStack obj) {
        return abstractSerializeItemStack.serialize(obj);
    }
    
    public ISerializableClass getSerializableClass() {
        return this;
    }
}
