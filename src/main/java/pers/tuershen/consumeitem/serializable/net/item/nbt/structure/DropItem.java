package pers.tuershen.consumeitem.serializable.net.item.nbt.structure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import pers.tuershen.consumeitem.serializable.net.item.BukkitCraftItemStack;
import pers.tuershen.consumeitem.serializable.net.item.NmsItemStack;
import pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagCompound;
import pers.tuershen.consumeitem.util.FunctionLibrary;

/**
 * One drop item node: the fields written to dropItem.yml / vault.yml, and the item rebuilt from
 * them.
 */
public class DropItem {
    private String id;
    private String displayName;
    private double probability;
    private int max;
    private int min;
    private List<String> commands;
    private List<String> lore;
    /**
     * The item's tag as the base64 text of SerializableClass.serialize.
     */
    private String nbtTagCompound;

    /**
     * Fills this node from a held item. Chance and amounts get defaults the admin edits in the file;
     * the command list "null" means no commands.
     */
    public DropItem getDropItem(ItemStack itemStack, String base64) {
        ItemMeta meta = itemStack.getItemMeta();
        this.id = FunctionLibrary.getId(itemStack);
        this.displayName = meta.hasDisplayName() ? meta.getDisplayName() : itemStack.getType().name();
        this.lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
        this.probability = 100.0;
        this.max = 1;
        this.min = 1;
        this.commands = Collections.singletonList("null");
        this.nbtTagCompound = base64;
        return this;
    }

    /**
     * Builds the item from id ("MATERIAL" or "MATERIAL:durability"), applies the tag when there is
     * one, then the node's display name and lore.
     */
    public static ItemStack deserializeItemStack(DropItem dropItem, NBTTagCompound nbtTagCompound) {
        String[] id = FunctionLibrary.serializableId(dropItem.getId());
        ItemStack itemStack = new ItemStack(Material.valueOf(id[0]), 1, id.length > 1 ? Short.parseShort(id[1]) : 0);
        if (nbtTagCompound != null) {
            NmsItemStack nmsItemStack = BukkitCraftItemStack.asNMSCopy(itemStack);
            nmsItemStack.setTag(nbtTagCompound);
            itemStack = BukkitCraftItemStack.asBukkitCopy(nmsItemStack);
        }
        ItemMeta meta = itemStack.getItemMeta();
        meta.setDisplayName(dropItem.getDisplayName());
        meta.setLore(dropItem.getLore());
        itemStack.setItemMeta(meta);
        return itemStack;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public double getProbability() {
        return probability;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public List<String> getCommands() {
        return commands;
    }

    public List<String> getLore() {
        return lore;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    public String getNbtTagCompound() {
        return nbtTagCompound;
    }
}
