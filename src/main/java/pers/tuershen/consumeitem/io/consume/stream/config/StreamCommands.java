/*
 * Reads commands.yml into a map from each top-level key to that key's string list. It then hands
 * the map, with the monster factory, to the consume listener as an AnalysisCommands. init and
 * reload both copy the bundled default when the file is absent and then rebuild the map. analysis
 * must follow one of them, because the map stays null until load has run.
 */
package pers.tuershen.consumeitem.io.consume.stream.config;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;

import pers.tuershen.consumeitem.ConsumeItemMain;
import pers.tuershen.consumeitem.expression.analysis.AnalysisCommands;
import pers.tuershen.consumeitem.expression.analysis.factory.MonsterFactory;
import pers.tuershen.consumeitem.io.IAnalysisStream;
import pers.tuershen.consumeitem.io.IConsumeListener;
import pers.tuershen.consumeitem.io.consume.stream.BaseInputStream;

public class StreamCommands extends BaseInputStream implements IAnalysisStream {

    private Map<String,List<String>> commandsMap;//名称和指令

    private File file;

    private IConsumeListener consumeListener;

    private MonsterFactory monsterFactory;

    public StreamCommands(IConsumeListener consumeListener, MonsterFactory monsterFactory){
        this.consumeListener = consumeListener;
        file = new File(super.getPath() + "ConsumeItem/file/config/commands.yml");
        this.monsterFactory = monsterFactory;
    }

    @Override
    public void init() {
        ConsumeItemMain.plugin.getLogger().info("加载指令集....");
        super.saveDefaultFile(file);
        load();
    }

    @Override
    public void reload() {
        file = new File(super.getPath() + "ConsumeItem/file/config/commands.yml");
        super.saveDefaultFile(file);
        load();
        ConsumeItemMain.plugin.getLogger().info("指令集重载完毕....");
    }

    @Override
    public void analysis() {
        // With no listener, analysis does nothing and the loaded map goes nowhere.
        if(consumeListener != null)
            consumeListener.analysisEvent(new AnalysisCommands(commandsMap, monsterFactory));

    }

    @Override
    public void load() {
        // A new Hashtable on every load means keys deleted from the file are gone after a reload.
        // A key whose value is not a list maps to an empty list rather than null, which the
        // Hashtable could not hold.
        commandsMap = new Hashtable();
        FileConfiguration fileConfiguration = super.getFileConfiguration(file);
        Set<String> keySet = fileConfiguration.getKeys(false);
        Iterator<String> value = keySet.iterator();
        while (value.hasNext()){
            String key = value.next();
            commandsMap.put(key, fileConfiguration.getStringList(key));
        }
    }

}
