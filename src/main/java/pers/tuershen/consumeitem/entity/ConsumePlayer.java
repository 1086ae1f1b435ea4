/*
 * Static readers that each take a Player and return one of its properties, read live at call time
 * rather than taken as a snapshot. The PlayerAnnotation on each method lists the keys it answers
 * to. Several methods carry both a kill_ and a killed_ key, so one method serves both. Adding a
 * readable property means adding another annotated static method here.
 */
package pers.tuershen.consumeitem.entity;

import org.bukkit.entity.Player;

import pers.tuershen.consumeitem.expression.annotation.PlayerAnnotation;

public class ConsumePlayer {

    @PlayerAnnotation(param = {"kill_exhaustion", "killed_exhaustion"})
    public static float getExhaustion(Player player) {
        return player.getExhaustion();
    }

    @PlayerAnnotation(param = {"kill_exp", "killed_exp"})
    public static float getExp(Player player) {
        return player.getExp();
    }

    @PlayerAnnotation(param = {"kill_flySpeed", "killed_flySpeed"})
    public static float getFlySpeed(Player player) {
        return player.getFlySpeed();
    }

    /**
     * Bukkit returns the food level as an int, and it is widened to float here, so 20 comes back
     * as 20.0.
     */
    @PlayerAnnotation(param = {"kill_foodLevel", "killed_foodLevel"})
    public static float getFoodLevel(Player player) {
        return player.getFoodLevel();
    }

    @PlayerAnnotation(param = "healthScale")
    public static double getHealthScale(Player player) {
        return player.getHealthScale();
    }

    /**
     * The key is literally "int"; the player's level is widened from int to float.
     */
    @PlayerAnnotation(param = "int")
    public static float getLevel(Player player) {
        return player.getLevel();
    }

    @PlayerAnnotation(param = "playerListName")
    public static String getPlayerListName(Player player) {
        return player.getPlayerListName();
    }

    @PlayerAnnotation(param = "playerTime")
    public static long getPlayerTime(Player player) {
        return player.getPlayerTime();
    }

    @PlayerAnnotation(param = "playerTimeOffset")
    public static float getPlayerTimeOffset(Player player) {
        return player.getPlayerTimeOffset();
    }

    @PlayerAnnotation(param = "saturation")
    public static float getSaturation(Player player) {
        return player.getSaturation();
    }

    @PlayerAnnotation(param = "totalExperience")
    public static int getTotalExperience(Player player) {
        return player.getTotalExperience();
    }

    @PlayerAnnotation(param = "walkSpeed")
    public static float getWalkSpeed(Player player) {
        return player.getWalkSpeed();
    }

    /**
     * ConsumeEntity also has a "name" key. This one returns the player's name, while
     * ConsumeEntity's returns the entity type name.
     */
    @PlayerAnnotation(param = "name")
    public static String getName(Player player) {
        return player.getName();
    }

    @PlayerAnnotation(param = "displayName")
    public static String getDisplayName(Player player) {
        return player.getDisplayName();
    }

    @PlayerAnnotation(param = "maxHealth")
    public static double getMaxHealth(Player player) {
        return player.getMaxHealth();
    }

    /**
     * The world is read on each call, so the result follows the player when they change worlds.
     */
    @PlayerAnnotation(param = "world_name")
    public static String getWorldName(Player player) {
        return player.getWorld().getName();
    }

    /**
     * Unlike ConsumeEntity's coordinate getters, these return the full double without truncation,
     * so 12.9 stays 12.9.
     */
    @PlayerAnnotation(param = "X")
    public static double getX(Player player) {
        return player.getLocation().getX();
    }

    @PlayerAnnotation(param = "Y")
    public static double getY(Player player) {
        return player.getLocation().getY();
    }

    @PlayerAnnotation(param = "Z")
    public static double getZ(Player player) {
        return player.getLocation().getZ();
    }

}
