// Stand-in for Bukkit's Material: the item types the plug-in, its default files and its tests name
// (AVARITIA_INFINITY_SWORD is a modded server's item).
package org.bukkit;

public enum Material {
    AIR, STONE, DIAMOND, GOLD_NUGGET, EMERALD, AVARITIA_INFINITY_SWORD
}
