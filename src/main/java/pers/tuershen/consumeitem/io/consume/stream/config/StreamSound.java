/*
 * Reads sound.yml into a map from each top-level key to its sound name, volume and pitch, and
 * hands that map with the monster factory to the consume listener as an AnalysisSound. init and
 * reload both call saveDefaultFile on the file and then load. analysis reads the map that the
 * latest load built, so it must come after one of them or it passes a null map.
 */
package pers.tuershen.consumeitem.io.consume.stream.config;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;

import pers.tuershen.consumeitem.ConsumeItemMain;
import pers.tuershen.consumeitem.expression.analysis.AnalysisSound;
import pers.tuershen.consumeitem.expression.analysis.factory.MonsterFactory;
import pers.tuershen.consumeitem.io.IAnalysisStream;
import pers.tuershen.consumeitem.io.IConsumeListener;
import pers.tuershen.consumeitem.io.consume.stream.BaseInputStream;

public class StreamSound extends BaseInputStream implements IAnalysisStream {
    private Map<String, Map<String, Object>> soundMap;
    private File file;
    private IConsumeListener consumeListener;
    private MonsterFactory monsterFactory;

    public StreamSound(IConsumeListener consumeListener, MonsterFactory monsterFactory) {
        this.consumeListener = consumeListener;
        this.file = new File(getPath() + "ConsumeItem/file/config/sound.yml");
        this.monsterFactory = monsterFactory;
    }

    @Override
    public void analysis() {
        if (consumeListener != null) consumeListener.analysisEvent(new AnalysisSound(soundMap, monsterFactory));
    }

    @Override
    public void reload() {
        file = new File(super.getPath() + "ConsumeItem/file/config/sound.yml");
        super.saveDefaultFile(file);
        load();
        ConsumeItemMain.plugin.getLogger().info("音效重载完毕....");
    }

    @Override
    public void init() {
        ConsumeItemMain.plugin.getLogger().info("加载音效....");
        super.saveDefaultFile(file);
        load();
    }

    @Override
    public void load() {
        // A fresh Hashtable on each load, so keys removed from the file since the previous load
        // drop out instead of lingering.
        this.soundMap = new Hashtable<>();
        FileConfiguration fileConfiguration = super.getFileConfiguration(file);
        Set<String> keySet = fileConfiguration.getKeys(false);
        Iterator<String> valueIterator = keySet.iterator();
        while (valueIterator.hasNext()) {
            Map<String, Object> sound = new HashMap<>();
            String key = valueIterator.next();
            sound.put("sound", fileConfiguration.getString(key + ".sound"));
            // Bukkit returns 0.0 for a missing volume or pitch, while a missing sound name is
            // stored as null, which the inner HashMap accepts.
            sound.put("volume", fileConfiguration.getDouble(key + ".volume"));
            sound.put("pitch", fileConfiguration.getDouble(key + ".pitch"));
            soundMap.put(key, sound);
        }
    }
}
