/*
 * Concrete codec used by SerializableClass. serialize copies the Bukkit stack into its NMS form,
 * takes its tag, converts it to the plugin's NBTTagCompound and has SerializableStream
 * Base64-encode it. deserialize passes the bytes straight to SerializableStream.
 */
package pers.tuershen.consumeitem.serializable.io;

import org.bukkit.inventory.ItemStack;

import pers.tuershen.consumeitem.serializable.net.item.BukkitCraftItemStack;
import pers.tuershen.consumeitem.serializable.net.item.NETNBTagCompound;
import pers.tuershen.consumeitem.serializable.net.item.nbt.structure.DropItem;

public class SerializableUtil extends AbstractSerializeItemStack {
    
    @Override
    public String serialize(ItemStack obj) {
        // Rejects a null stack up front, with an explicit message.
        if (obj == null) {
            throw new NullPointerException("序列化出错! null异常 obj - > null");
        }
        NETNBTagCompound o = null;
        try {
            o = BukkitCraftItemStack.asNMSCopy(obj).getTag();
        } catch (Exception e) {
            // Printed, so the cause shows before the NullPointerException that follows.
            e.printStackTrace();
        }
        return SerializableStream.getByteStream(o.transformation(o.getNBTTagCompound()));
    }
    
    @Override
    public ItemStack deserialize(byte[] data, DropItem item) {
        return SerializableStream.deserializeObj(data,item);
    }
    
}
