/*
 * Reads particle.yml into a map from node name to its particle name and count, and passes it with
 * the monster factory to the consume listener as an AnalysisParticle. init and reload both copy
 * the default when the file is absent and then rebuild the map. Calling analysis before load would
 * pass a null map.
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
import pers.tuershen.consumeitem.expression.analysis.AnalysisParticle;
import pers.tuershen.consumeitem.expression.analysis.factory.MonsterFactory;
import pers.tuershen.consumeitem.io.IAnalysisStream;
import pers.tuershen.consumeitem.io.IConsumeListener;
import pers.tuershen.consumeitem.io.consume.stream.BaseInputStream;

public class StreamParticle extends BaseInputStream implements IAnalysisStream {

    private Map<String,Map<String,Object>> particleMap;

    private File file;

    private IConsumeListener consumeListener;

    private MonsterFactory monsterFactory;

    public StreamParticle(IConsumeListener consumeListener, MonsterFactory monsterFactory){
        this.consumeListener = consumeListener;
        file = new File(getPath() + "ConsumeItem/file/config/particle.yml");
        this.monsterFactory = monsterFactory;
    }

    @Override
    public void analysis() {
        // Skipped when no listener was supplied.
        if(consumeListener != null)
            consumeListener.analysisEvent(new AnalysisParticle(particleMap,monsterFactory));
    }

    @Override
    public void reload() {
        file = new File(super.getPath() + "ConsumeItem/file/config/particle.yml");
        super.saveDefaultFile(file);
        load();
        ConsumeItemMain.plugin.getLogger().info("粒子重载完毕....");
    }

    @Override
    public void init() {
        ConsumeItemMain.plugin.getLogger().info("加载粒子特效....");
        super.saveDefaultFile(file);
        load();
    }

    @Override
    public void load() {
        // A fresh table per load, so nodes removed from the file disappear after reload.
        particleMap = new Hashtable<>();
        FileConfiguration fileConfiguration = super.getFileConfiguration(file);
        Set<String> keySet = fileConfiguration.getKeys(false);
        Iterator<String> value = keySet.iterator();
        while (value.hasNext()){
            Map<String,Object> particle = new HashMap<>();
            String key = value.next();
            particle.put("particle",fileConfiguration.getString(key + ".particle"));
            // For example, a node fire with particle FLAME and count 5 gives fire ->
            // {particle=FLAME, count=5}. A missing count reads as 0, and a missing particle is
            // stored as null, which the inner HashMap allows.
            particle.put("count",fileConfiguration.getInt(key + ".count"));
            particleMap.put(key,particle);
        }
    }

}
