// Stand-in for Bukkit's Material: the item types the plug-in, its default files and its tests name
// (AVARITIA_INFINITY_SWORD is a modded server's item).
package org.bukkit;

public enum Material {
    AIR, STONE, DIAMOND, DIAMOND_SWORD, GOLD_NUGGET, EMERALD, PAPER, WOOL, AVARITIA_INFINITY_SWORD
}
