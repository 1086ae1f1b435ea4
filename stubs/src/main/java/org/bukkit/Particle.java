// Stand-in for Bukkit's Particle: the particles the default files and tests name.
package org.bukkit;

public enum Particle {
    VILLAGER_HAPPY
}
