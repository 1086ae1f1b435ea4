package pers.tuershen.consumeitem.serializable.net.entity;

import org.bukkit.entity.LivingEntity;

import pers.tuershen.consumeitem.serializable.api.CraftEntity;
import pers.tuershen.consumeitem.serializable.net.BukkitVersion;

/**
 * Base of the version-specific entity access chosen by LoadServer.
 */
public abstract class AbstractCraftEntity {

    public abstract CraftEntity craftEntity();

    /**
     * The server's own entity class, or null when it cannot be found.
     */
    public static Class<?> entity() {
        try {
            return Class.forName("net.minecraft.server." + BukkitVersion.BUKKIT_VERSION + ".Entity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The server entity behind a CraftBukkit entity, or null when it has none.
     */
    public Object getHandle(LivingEntity lv) {
        try {
            return lv.getClass().getMethod("getHandle").invoke(lv);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
