/*
 * Static pass-through that fills PlaceholderAPI placeholders in a message for a player.
 */
package pers.tuershen.consumeitem.api.papi;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

public class PlaceholderApi {


    public static String setPlaceholders(Player player, String message) {
        return PlaceholderAPI.setPlaceholders(player, message);
    }
}
