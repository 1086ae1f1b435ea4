package pers.tuershen.consumeitem.io.consume.stream;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import pers.tuershen.consumeitem.ConsumeItemMain;

/**
 * Base of the config streams. StreamMonster.initMethod calls every public method named init,
 * reload, analysis or load on its subclasses, so none of those names may appear here.
 */
public abstract class BaseInputStream {

    /**
     * The server's plugins folder with a trailing separator.
     */
    public String getPath() {
        return ConsumeItemMain.plugin.getDataFolder().getParent() + "/";
    }

    /**
     * Copies file/config/&lt;name&gt; out of the plugin jar when the file is absent.
     */
    public void saveDefaultFile(File file) {
        if (!file.exists()) {
            ConsumeItemMain.plugin.saveResource("file/config/" + file.getName(), false);
        }
    }

    public FileConfiguration getFileConfiguration(File file) {
        return YamlConfiguration.loadConfiguration(file);
    }
}
