// Stand-in for Bukkit's Sound: the sounds the default files and tests name.
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_LEVELUP
}
