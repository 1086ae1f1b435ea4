/*
 * Loads vault.yml the same way sounds are loaded. load turns each top-level key into a table of
 * id, number, displayName, lore and base64, and analysis passes the map of these tables with the
 * monster factory to the listener as an AnalysisVault. addDropItem goes the other way, writing a
 * dropped item under a node of the same file and saving it to disk. It leaves the loaded map
 * untouched, so the new entry shows up only after the next load or reload. init and reload both
 * call saveDefaultFile before load.
 */
package pers.tuershen.consumeitem.io.consume.stream.config;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;

import pers.tuershen.consumeitem.ConsumeItemMain;
import pers.tuershen.consumeitem.expression.analysis.AnalysisVault;
import pers.tuershen.consumeitem.expression.analysis.factory.MonsterFactory;
import pers.tuershen.consumeitem.io.IAnalysisStream;
import pers.tuershen.consumeitem.io.IConsumeListener;
import pers.tuershen.consumeitem.io.consume.stream.BaseInputStream;
import pers.tuershen.consumeitem.serializable.net.item.nbt.structure.DropItem;

public class StreamVault extends BaseInputStream implements IAnalysisStream {
    private IConsumeListener consumeListener;
    private File file;
    private Map<String,Map<String,Object>> vaultMap;
    private MonsterFactory monsterFactory;
    public StreamVault(IConsumeListener consumeListener,MonsterFactory monsterFactory) {
        this.consumeListener = consumeListener;
        this.file = new File(getPath() + "ConsumeItem/file/config/vault.yml");
        this.monsterFactory = monsterFactory;
    }

    @Override
    public void reload() {
        file = new File(getPath() + "ConsumeItem/file/config/vault.yml");
        super.saveDefaultFile(file);
      load();
    }

    @Override
    public void init() {
        ConsumeItemMain.plugin.getLogger().info("加载金币系统....");
        super.saveDefaultFile(file);
        load();
    }

    @Override
    public void analysis() {
        if (consumeListener != null) {
            consumeListener.analysisEvent(new AnalysisVault(vaultMap,monsterFactory));
        }
    }

    @Override
    public void load() {
        vaultMap = new Hashtable<>();
        FileConfiguration fileConfiguration = super.getFileConfiguration(file);
        Set<String> keySet = fileConfiguration.getKeys(false);
        Iterator<String> valueIterator = keySet.iterator();
        while (valueIterator.hasNext()) {
            String key = valueIterator.next();
            // The inner table is a Hashtable, which throws NullPointerException on a null value,
            // so each entry needs id, number, displayName and base64 set; lore is exempt because
            // getStringList yields an empty list when the key is absent.
            Hashtable<String,Object> valueTable = new Hashtable<>();
            valueTable.put("id",fileConfiguration.getString(key+".id"));
            valueTable.put("number",fileConfiguration.getString(key+".number"));
            valueTable.put("displayName",fileConfiguration.getString(key+".displayName"));
            valueTable.put("lore",fileConfiguration.getStringList(key+".lore"));
            valueTable.put("base64",fileConfiguration.getString(key+".base64"));
            vaultMap.put(key,valueTable);
        }
    }

    public void addDropItem(DropItem dropItem,String node){
        FileConfiguration fileConfiguration = super.getFileConfiguration(file);
        fileConfiguration.set(node+".id",dropItem.getId());
        // Every new entry gets the fixed range text [10-15] as its number, stored as a string,
        // which load reads back with getString.
        fileConfiguration.set(node+".number","[10-15]");
        fileConfiguration.set(node+".displayName",dropItem.getDisplayName());
        fileConfiguration.set(node+".lore",dropItem.getLore());
        fileConfiguration.set(node+".base64",dropItem.getNbtTagCompound());
        try {
            fileConfiguration.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
