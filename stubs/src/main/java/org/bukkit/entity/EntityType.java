// Stand-in for Bukkit's EntityType: the mob types the default files and tests name.
package org.bukkit.entity;

public enum EntityType {
    ZOMBIE, SKELETON, CREEPER, SPIDER, PIG, DROPPED_ITEM, PLAYER
}
