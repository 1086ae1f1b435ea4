// Stand-in for Bukkit's LivingEntity: health, its killer once dead, and the mob flags the plug-in reads.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {
    private final double maxHealth;
    private double health;
    private Player killer;

    public LivingEntity(EntityType type, Location location, double maxHealth) {
        super(type, location);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    public double getHealth() {
        return health;
    }

    /**
     * Any value is kept, even a negative one; Bukkit throws outside zero to the maximum.
     */
    public void setHealth(double health) {
        this.health = health;
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    /**
     * A fixed value; Bukkit reports each mob's own flag.
     */
    public boolean getCanPickupItems() {
        return false;
    }

    public boolean hasAI() {
        return true;
    }
}
