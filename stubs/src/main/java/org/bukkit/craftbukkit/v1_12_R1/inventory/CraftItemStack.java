// Stand-in for CraftBukkit's CraftItemStack: converts between Bukkit and NMS item stacks, keeping
// material, amount, durability, display name, lore (in the "display" tag) and every other tag.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_12_R1.NBTBase;
import net.minecraft.server.v1_12_R1.NBTTagCompound;
import net.minecraft.server.v1_12_R1.NBTTagList;
import net.minecraft.server.v1_12_R1.NBTTagString;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftItemStack {

    /**
     * A null item throws here and air becomes a stack of air; CraftBukkit returns its empty stack
     * for both.
     */
    public static net.minecraft.server.v1_12_R1.ItemStack asNMSCopy(ItemStack item) {
        NBTTagCompound tag = null;
        if (item.hasItemMeta()) {
            ItemMeta meta = item.getItemMeta();
            tag = new NBTTagCompound();
            for (String key : meta.unhandledTags.keySet()) {
                tag.set(key, (NBTBase) meta.unhandledTags.get(key));
            }
            if (meta.hasDisplayName() || meta.hasLore()) {
                NBTTagCompound display = new NBTTagCompound();
                if (meta.hasDisplayName()) {
                    display.setString("Name", meta.getDisplayName());
                }
                if (meta.hasLore()) {
                    NBTTagList lore = new NBTTagList();
                    meta.getLore().forEach(line -> lore.add(new NBTTagString(line)));
                    display.set("Lore", lore);
                }
                tag.set("display", display);
            }
        }
        return new net.minecraft.server.v1_12_R1.ItemStack(item.getType(), item.getAmount(), item.getDurability(), tag);
    }

    public static ItemStack asBukkitCopy(net.minecraft.server.v1_12_R1.ItemStack nms) {
        ItemStack item = new ItemStack(nms.item, nms.count, nms.damage);
        NBTTagCompound tag = nms.getTag();
        if (tag != null) {
            ItemMeta meta = item.getItemMeta();
            // Every key except display, enchantments and repair cost included, goes raw into
            // unhandledTags, where CraftBukkit parses the keys it knows into fields of its meta.
            for (String key : tag.c()) {
                if (!key.equals("display")) {
                    meta.unhandledTags.put(key, tag.get(key));
                    continue;
                }
                NBTTagCompound display = (NBTTagCompound) tag.get(key);
                if (display.hasKey("Name")) {
                    meta.setDisplayName(display.getString("Name"));
                }
                if (display.get("Lore") instanceof NBTTagList) {
                    NBTTagList lore = (NBTTagList) display.get("Lore");
                    List<String> lines = new ArrayList<>();
                    for (int i = 0; i < lore.size(); i++) {
                        lines.add(lore.getString(i));
                    }
                    meta.setLore(lines);
                }
            }
            item.setItemMeta(meta);
        }
        return item;
    }
}
