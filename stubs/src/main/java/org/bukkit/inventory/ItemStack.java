// Stand-in for Bukkit's ItemStack: type, amount, durability and item meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    /**
     * A copy, as on a real server: changes show only after setItemMeta.
     */
    public ItemMeta getItemMeta() {
        // Unlike Bukkit, where a stack of air gives null, this stub always returns a meta, and a
        // fresh empty one when none was set.
        return meta == null ? new ItemMeta() : meta.clone();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        return true;
    }

    @Override
    public String toString() {
        ItemMeta shown = getItemMeta();
        return type + (durability == 0 ? "" : ":" + durability) + " x" + amount + " name=" + shown.getDisplayName()
                + " lore=" + shown.getLore() + " nbt=" + shown.unhandledTags;
    }
}
