// Stand-in for Bukkit's Player: prints what the player would see or hear; the other values are a new
// player's defaults.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private final boolean op;
    private final Set<String> permissions = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name, boolean op, Location location) {
        super(EntityType.PLAYER, location, 20);
        this.name = name;
        this.op = op;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public String getPlayerListName() {
        return name;
    }

    public Player getPlayer() {
        return this;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void addPermission(String node) {
        permissions.add(node);
    }

    /**
     * As on a real server, a permission nobody declared is granted to operators.
     */
    @Override
    public boolean hasPermission(String node) {
        // Defaults declared in plugin.yml are ignored: operators get every node, even one declared
        // default false, and others get only the nodes the perm verb added.
        return op || permissions.contains(node);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        System.out.println("[title to " + name + "] " + title + " / " + subtitle);
    }

    /**
     * Text starting with '/' runs as this player's command; anything else is said in chat.
     */
    public void chat(String message) {
        // Unlike Bukkit, no chat or command-preprocess event fires.
        if (message.startsWith("/")) {
            Bukkit.dispatchCommand(this, message.substring(1));
        } else {
            System.out.println("<" + name + "> " + message);
        }
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("[sound to " + name + "] " + sound + " at " + location + " volume " + volume + " pitch " + pitch);
    }

    public float getExhaustion() {
        return 0;
    }

    public float getExp() {
        return 0;
    }

    public float getFlySpeed() {
        return 0.1f;
    }

    public int getFoodLevel() {
        return 20;
    }

    public double getHealthScale() {
        return 20;
    }

    public int getLevel() {
        return 0;
    }

    public long getPlayerTime() {
        return 0;
    }

    public long getPlayerTimeOffset() {
        return 0;
    }

    public float getSaturation() {
        return 5;
    }

    public int getTotalExperience() {
        return 0;
    }

    public float getWalkSpeed() {
        return 0.2f;
    }
}
