// Stand-in for Bukkit's World: keeps the items lying on the ground and prints drops and particles.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final List<Item> items = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Dropped items still lying in this world, oldest first.
     */
    public List<Item> getItems() {
        return items;
    }

    public Item dropItem(Location location, ItemStack itemStack) {
        Item item = new Item(location, itemStack);
        items.add(item);
        System.out.println("[drop] " + itemStack + " at " + location);
        return item;
    }

    public void spawnParticle(Particle particle, double x, double y, double z, int count) {
        System.out.println("[particle] " + particle + " x" + count + " at " + new Location(this, x, y, z));
    }
}
