// Stand-in for Bukkit's BukkitRunnable: a task the stand-in server runs on its server thread.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    public void runTaskLater(Plugin plugin, long delay) {
        ((CraftServer) Bukkit.getServer()).runTaskLater(this, delay);
    }
}
