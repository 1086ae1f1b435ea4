// Stand-in for Bukkit's static server access, forwarding to the stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private static Server server;
    private static Thread primaryThread;

    /**
     * Called on the server thread.
     */
    public static void setServer(Server server) {
        // Bukkit refuses a second server; here it is replaced, and the calling thread becomes the
        // primary one.
        Bukkit.server = server;
        primaryThread = Thread.currentThread();
    }

    public static boolean isPrimaryThread() {
        return Thread.currentThread() == primaryThread;
    }

    public static Server getServer() {
        return server;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        return server.dispatchCommand(sender, commandLine);
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }
}
