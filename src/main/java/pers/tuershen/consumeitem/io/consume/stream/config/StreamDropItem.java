/*
 * Reads dropItem.yml into a map from each top-level node name to a map of that node's fields, then
 * passes it with the monster factory to the consume listener as an AnalysisDropItem. addDropItem
 * goes the other way: it writes one DropItem under a node and saves the file at once. The
 * in-memory map sees that node only after the next load.
 */
package pers.tuershen.consumeitem.io.consume.stream.config;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;

import pers.tuershen.consumeitem.ConsumeItemMain;
import pers.tuershen.consumeitem.expression.analysis.AnalysisDropItem;
import pers.tuershen.consumeitem.expression.analysis.factory.MonsterFactory;
import pers.tuershen.consumeitem.io.IAnalysisStream;
import pers.tuershen.consumeitem.io.IConsumeListener;
import pers.tuershen.consumeitem.io.consume.stream.BaseInputStream;
import pers.tuershen.consumeitem.serializable.net.item.nbt.structure.DropItem;

public class StreamDropItem extends BaseInputStream implements IAnalysisStream {

    /**
     * Built once and never cleared, so load only adds or replaces entries. A node deleted from the
     * file keeps its old entry here.
     */
    private Map<String, Map<String,Object>> entityMap = new Hashtable<String, Map<String,Object>>();

    private File file;

    private IConsumeListener consumeListener;

    private MonsterFactory monsterFactory;

    public StreamDropItem(IConsumeListener consumeListener, MonsterFactory monsterFactory){
        this.consumeListener = consumeListener;
        file = new File(getPath() + "ConsumeItem/file/config/dropItem.yml");
        this.monsterFactory = monsterFactory;
    }

    @Override
    public void init() {
        ConsumeItemMain.plugin.getLogger().info("加载物品列表....");
        super.saveDefaultFile(file);
        load();
    }

    @Override
    public void analysis() {
        // Skipped entirely when no listener was supplied.
        if(consumeListener != null)
            consumeListener.analysisEvent(new AnalysisDropItem(entityMap, monsterFactory));
    }

    @Override
    public void load() {
        FileConfiguration fileConfiguration = super.getFileConfiguration(file);
        Set<String> key = fileConfiguration.getKeys(false);
        Iterator<String> keyValue = key.iterator();
        Map<String,Object> valueMap = null;
        while (keyValue.hasNext()){
            // A HashMap, so a node missing id, displayName, min or base64 holds null there and
            // the nodes after it are still read. A missing probability or max reads as 0.
            valueMap = new HashMap<>();
            String keyNext = keyValue.next();
            valueMap.put("id", fileConfiguration.getString(keyNext + ".id"));
            valueMap.put("probability",fileConfiguration.getDouble(keyNext + ".probability"));
            valueMap.put("displayName", fileConfiguration.getString(keyNext + ".displayName"));
            valueMap.put("max", fileConfiguration.getInt(keyNext + ".max"));
            // min is read as a string while max is read as an int. Consumers of this map must
            // therefore expect a String (or null) under "min" and an Integer under "max".
            valueMap.put("min", fileConfiguration.getString(keyNext + ".min"));
            valueMap.put("commands", fileConfiguration.getStringList(keyNext + ".commands"));
            valueMap.put("lore", fileConfiguration.getStringList(keyNext + ".lore"));
            // The file's base64 field is stored under the key "nbt", not "base64", which is the
            // name analysis code reads.
            valueMap.put("nbt", fileConfiguration.getString(keyNext + ".base64"));
            entityMap.put(keyNext,valueMap);
        }
    }

    @Override
    public void reload() {
        // The path is rebuilt before saveDefaultFile, so a dropItem.yml deleted since init is
        // restored from the bundled default before reading.
        file = new File(getPath() + "ConsumeItem/file/config/dropItem.yml");
        super.saveDefaultFile(file);
        load();
        ConsumeItemMain.plugin.getLogger().info("物品列表重载完毕....");
    }

    /**
     * Reads the file fresh, sets all eight fields under node (replacing any node of the same
     * name), and saves. A failed save is only printed, and entityMap is not touched either way, so
     * callers need a reload to see the item.
     */
    public void addDropItem(DropItem dropItem,String node){
        FileConfiguration fileConfiguration = super.getFileConfiguration(file);
        fileConfiguration.set(node + ".id",dropItem.getId());
        fileConfiguration.set(node + ".displayName",dropItem.getDisplayName());
        fileConfiguration.set(node + ".probability", dropItem.getProbability());
        fileConfiguration.set(node + ".max", dropItem.getMax());
        fileConfiguration.set(node + ".min",dropItem.getMin());
        fileConfiguration.set(node + ".commands",dropItem.getCommands());
        fileConfiguration.set(node + ".lore",dropItem.getLore());
        fileConfiguration.set(node + ".base64",dropItem.getNbtTagCompound());
        try {
            fileConfiguration.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
