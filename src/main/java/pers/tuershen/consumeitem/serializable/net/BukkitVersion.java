package pers.tuershen.consumeitem.serializable.net;

import pers.tuershen.consumeitem.LoadServer;

/**
 * The server's package version, e.g. "v1_12_R1", and the versioned classes built from it.
 */
public class BukkitVersion {

    public static final String BUKKIT_VERSION = LoadServer.BUKKIT_VERSION;

    /**
     * The server's own item stack class, or null when it cannot be found.
     */
    public static Class<?> getNMSItemClass() {
        try {
            return Class.forName("net.minecraft.server." + BUKKIT_VERSION + ".ItemStack");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
