/*
 * Loads monster.yml into a map from each top-level key to its ".tag" list and builds the
 * MonsterFactory. It fires init or reload events through a Monster listener, passes an
 * AnalysisMonster to a Consume listener, and watches the file via MonsterFileThread. It also
 * registers a PlayerKillMonster listener. It drives the other config streams as well: loadClass
 * fills the set of stream classes, and initMethod creates one cached instance per class and calls
 * a named method on each. getSubClass hands out those cached instances.
 */
package pers.tuershen.consumeitem.io.consume.stream.config;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.Plugin;

import pers.tuershen.consumeitem.ConsumeItemMain;
import pers.tuershen.consumeitem.expression.analysis.AnalysisMonster;
import pers.tuershen.consumeitem.expression.analysis.factory.MonsterFactory;
import pers.tuershen.consumeitem.expression.analysis.factory.implement.io.JavaScriptFile;
import pers.tuershen.consumeitem.io.IConsumeListener;
import pers.tuershen.consumeitem.io.IMonsterInterface;
import pers.tuershen.consumeitem.io.IMonsterListener;
import pers.tuershen.consumeitem.io.consume.Consume;
import pers.tuershen.consumeitem.io.consume.Monster;
import pers.tuershen.consumeitem.io.consume.event.MonsterEvent;
import pers.tuershen.consumeitem.io.consume.stream.BaseInputStream;
import pers.tuershen.consumeitem.io.consume.stream.runnble.MonsterFileThread;
import pers.tuershen.consumeitem.listener.PlayerKillMonster;
import pers.tuershen.consumeitem.serializable.api.CraftEntity;

public class StreamMonster extends BaseInputStream implements IMonsterInterface {

    private Map<String, List<String>> monsterStream;

    private Set<Class<? extends BaseInputStream>> subclassSet;

    /**
     * One instance per stream class, keyed by class. reload swaps in an empty table so the next
     * initMethod builds new instances around the new factory.
     */
    private Map<Class<?>,Object> instances;

    private IMonsterListener monsterListener;

    private IConsumeListener consumeListener;

    private MonsterFactory monsterFactory;

    private JavaScriptFile javaScriptFile;

    private ConsumeItemMain plugin;

    private File file;

    private MonsterFileThread fileThread;

    private CraftEntity craftEntity;

    public StreamMonster(CraftEntity craftEntity){
        this.craftEntity = craftEntity;
        this.instances = new Hashtable<>();
        file = new File(super.getPath() + "ConsumeItem/file/config/monster.yml");
        plugin = ConsumeItemMain.plugin;
        javaScriptFile = new JavaScriptFile();
        fileThread = new MonsterFileThread(super.getPath() + "ConsumeItem/file/config/monster.yml",this);
    }

    @Override
    public void init() {
        ConsumeItemMain.plugin.getLogger().info("加载主配置....");
        loadClass();
        // Created here, not in the constructor; load writes into it, so it must exist before load
        // runs.
        monsterStream = new Hashtable<String, List<String>>();
        //保存文件
        super.saveDefaultFile(file);
        load();
        // The factory is built only on the first init; reload always replaces it.
        if(monsterFactory == null)
            monsterFactory = new MonsterFactory(this);

        if(monsterListener == null)
            monsterListener = new Monster();

        monsterListener.initEvent(new MonsterEvent(this));
        analysis();
        javaScriptFile.saveFile();
        //启动线程
        fileThread.startMonitor(file);
        registerBukkitListener(monsterFactory);
    }

    @Override
    public void reload() {
        // unregisterAll drops every listener of the plugin, including the ones
        // StreamPlugin.registerListener added. Only PlayerKillMonster is registered again at the
        // end of this method.
        disableBukkitListener(plugin);
        JavaScriptFile.reloadData();
        loadClass();
        file = new File(super.getPath() + "ConsumeItem/file/config/monster.yml");
        super.saveDefaultFile(file);
        monsterStream = new Hashtable();
        // The cache is cleared and the factory is rebuilt before the reload event and analysis
        // run, so anything created after this point sees the new factory.
        instances = new Hashtable<>();
        monsterFactory = new MonsterFactory(this);
        load();
        if(monsterListener == null)
            monsterListener = new Monster();

        monsterListener.reloadEvent(new MonsterEvent(this));
        analysis();
        javaScriptFile.saveFile();
        fileThread.runTask(file);
        registerBukkitListener(monsterFactory);
    }

    @Override
    public void analysis() {
        // A Consume is created lazily the first time analysis runs and reused afterwards.
        if(consumeListener == null)
            consumeListener = new Consume();

        consumeListener.analysisEvent(new AnalysisMonster(monsterStream, monsterFactory));

    }

    @Override
    public void load() {
        FileConfiguration fileConfiguration = super.getFileConfiguration(file);
        Set<String> keySet = fileConfiguration.getKeys(false);
        Iterator<String> valueIterator = keySet.iterator();
        while (valueIterator.hasNext()){
            String key = valueIterator.next();
            // Each top-level key maps to its tag list. For example, a key zombie with tag [a, b]
            // gives zombie -> [a, b]; a key without tag gives an empty list.
            monsterStream.put(key,fileConfiguration.getStringList(key + ".tag"));
        }
    }

    @Override
    public void initMethod(String method) {
        Object o = null;
        Constructor crt;
        Iterator<Class<? extends BaseInputStream>> sub = subclassSet.iterator();
        while (sub.hasNext()) {
            Class<?> cls = sub.next();//获取到子类型
            try {
                crt = cls.getDeclaredConstructor(IConsumeListener.class, MonsterFactory.class);
                //获取对应示例
                Object instance = instances.get(cls);
                if (instance == null) {//判断实例是否已经存在
                    o = crt.newInstance(new Consume(), monsterFactory);
                    instances.put(cls,o);
                }else
                    o = instance;
                if (o instanceof BaseInputStream) {
                    for (Method subMethod : o.getClass().getMethods()) {
                        if (subMethod.getName().equalsIgnoreCase(method)) {
                            subMethod.invoke(o);
                        }
                    }
                }
            } catch (InstantiationException e) {
                ConsumeItemMain.plugin.getLogger().info("[ConsumeItem] 发生错误! 源->" + e.getMessage());
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                ConsumeItemMain.plugin.getLogger().info("[ConsumeItem] 发生错误! 源->" + e.getMessage());
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadClass(){
        // StreamMonster itself is not in the set, so initMethod never re-enters this class.
        subclassSet = new HashSet();
        subclassSet.add(StreamCommands.class);
        subclassSet.add(StreamVault.class);
        subclassSet.add(StreamDropItem.class);
        subclassSet.add(StreamMods.class);
        subclassSet.add(StreamPlugin.class);
        subclassSet.add(StreamSound.class);
        subclassSet.add(StreamParticle.class);
    }

    public <T> T getSubClass(Class<?> subClazz){
        // Unchecked cast to whatever the caller expects. Returns null for a class that initMethod
        // has not yet instantiated, including right after reload.
        return (T) instances.get(subClazz);
    }

    public void disableBukkitListener(Plugin plugin){
        HandlerList.unregisterAll(plugin);
    }

    public void registerBukkitListener(MonsterFactory m){
        // A new PlayerKillMonster is built on each call and bound to the given factory and the
        // CraftEntity passed in at construction.
        plugin.getServer().getPluginManager().registerEvents(new PlayerKillMonster(m,craftEntity),plugin);
    }

    @Override
    public MonsterFactory getMonsterFactory() {
        return monsterFactory;
    }

    public CraftEntity getCraftEntity() {
        return craftEntity;
    }
}
