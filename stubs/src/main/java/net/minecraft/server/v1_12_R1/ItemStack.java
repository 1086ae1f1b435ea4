// Stand-in for the NMS item stack: item type, count, damage and the NBT tag (null when the item has none).
package net.minecraft.server.v1_12_R1;

import org.bukkit.Material;

public class ItemStack {
    public final Material item;
    public final int count;
    public final short damage;
    private NBTTagCompound tag;

    public ItemStack(Material item, int count, short damage, NBTTagCompound tag) {
        this.item = item;
        this.count = count;
        this.damage = damage;
        this.tag = tag;
    }

    public NBTTagCompound getTag() {
        return tag;
    }
}
