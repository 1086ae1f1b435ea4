/*
 * Loads the plugin's main config.yml through the plugin's own config API, not through the file
 * field. It exposes the prompt format, message text, drop mode and a permission-based multiplier
 * through IPluginInterface. Each load also registers listeners chosen by the drop mode, so every
 * init or reload adds new listener objects. analysis does nothing for this stream.
 */
package pers.tuershen.consumeitem.io.consume.stream.config;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.MemorySection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import pers.tuershen.consumeitem.ConsumeItemMain;
import pers.tuershen.consumeitem.effect.DropModeEnum;
import pers.tuershen.consumeitem.effect.PromptFormatEnum;
import pers.tuershen.consumeitem.expression.analysis.factory.MonsterFactory;
import pers.tuershen.consumeitem.io.IAnalysisStream;
import pers.tuershen.consumeitem.io.IConsumeListener;
import pers.tuershen.consumeitem.io.IPluginInterface;
import pers.tuershen.consumeitem.io.consume.stream.BaseInputStream;
import pers.tuershen.consumeitem.listener.PlayerInteract;
import pers.tuershen.consumeitem.listener.PlayerPickupItemAccount;
import pers.tuershen.consumeitem.listener.PlayerPickupItemCumulative;

public class StreamPlugin extends BaseInputStream implements IAnalysisStream, IPluginInterface {

    private File file;

    private IConsumeListener consumeListener;

    private MonsterFactory monsterFactory;

    private Map<String,Double> vault;//权限vault配置

    private Map<String,Double> playerPoints;//私有变量playerPoints为PlayerPoints 权限配置

    private PromptFormatEnum promptFormatEnum;//物品附加信息格式

    private String messagesInfo;//提示信息

    private DropModeEnum dropModeEnum;//掉落模式

    public StreamPlugin(IConsumeListener consumeListener, MonsterFactory monsterFactory){
        this.consumeListener = consumeListener;
        file = new File(super.getPath() + "ConsumeItem/config.yml");
        this.monsterFactory = monsterFactory;
    }


    @Override
    public void analysis() {

    }

    @Override
    public void reload() {
        // reloadConfig re-reads the file from disk; without it, getConfig in load would return the
        // values cached at startup.
        ConsumeItemMain.plugin.reloadConfig();
        load();
    }

    @Override
    public void init() {
        load();
    }

    @Override
    public void load() {
        // Writes the bundled config.yml only when it does not exist yet.
        ConsumeItemMain.plugin.saveDefaultConfig();
        FileConfiguration fileConfiguration = ConsumeItemMain.plugin.getConfig();
        //加载物品信息格式化 未配置时为NULL
        String format = fileConfiguration.getString("PromptFormat");
        // A missing PromptFormat becomes "NULL". Upper-casing lets any letter case in the file
        // match. A name with no matching constant makes valueOf throw IllegalArgumentException,
        // and load stops before the drop mode is read.
        if(format == null)
            format = "NULL";
        format = format.toUpperCase();
        promptFormatEnum = PromptFormatEnum.valueOf(format);

        //加载提示信息
        messagesInfo = fileConfiguration.getString("MessagesInfo");

        //加载掉落模式
        String drop =fileConfiguration.getString("DropMode");
        // A missing DropMode defaults to "ACCOUNT". The same upper-casing and valueOf rule
        // applies.
        if(drop == null)
            drop = "ACCOUNT";
        drop = drop.toUpperCase();
        dropModeEnum = DropModeEnum.valueOf(drop);
        registerListener(dropModeEnum);


        //加载权限相乘
        vault = new HashMap<>();
        // The path must hold a section. If it is missing, get returns null and getKeys then throws
        // NullPointerException, leaving vault empty and playerPoints unread.
        MemorySection memorySectionVault = (MemorySection) fileConfiguration.get("Permission.vault.consumeItem.economics.vault");
        Iterator<String> it = memorySectionVault.getKeys(false).iterator();
        while(it.hasNext()){
            String node = it.next();
            // Each child key is a permission node and its value the multiplier, e.g. a child
            // perm.vip: 150 gives perm.vip -> 150.0.
            double value = memorySectionVault.getDouble(node);
            vault.put(node,value);
        }

        playerPoints = new HashMap<>();
        MemorySection memorySectionPlayerPoints = (MemorySection) fileConfiguration.get("Permission.playerPoints.consumeItem.economics.playerPoints");
        Iterator<String> itp = memorySectionPlayerPoints.getKeys(false).iterator();
        while(itp.hasNext()){
            String node = itp.next();
            double value = memorySectionPlayerPoints.getDouble(node);
            playerPoints.put(node,value);
        }

    }

    @Override
    public PromptFormatEnum getPromptFormatEnum() {
        return promptFormatEnum;
    }

    @Override
    public String getMessagesInfo() {
        return messagesInfo;
    }

    @Override
    public DropModeEnum getDropModeEnum() {
        return dropModeEnum;
    }

    @Override
    public double getMagnification(Player player) {
        // With no entries, the multiplier is 100. Only the vault map is consulted here;
        // playerPoints is not.
        if(vault == null || vault.size() == 0) {
            return 100d;
        }
        // The first held permission wins in HashMap order, not file order. A player holding both a
        // (150) and b (200) may get either value.
        Iterator<String> itr = vault.keySet().iterator();
        while(itr.hasNext()){
            String next = itr.next();
            if(player.hasPermission(next)){
                return vault.get(next);
            }
        }
        return 100d;
    }

    /**
     * 根据选项注册监听事件
     */
    public void registerListener(DropModeEnum dropModeEnum){
        // Drop modes other than these two register no pickup listener. PlayerInteract is
        // registered in every case.
        switch (dropModeEnum){
            case STORAGE_ITEM_STACK:
                Bukkit.getPluginManager().registerEvents(new PlayerPickupItemAccount(this),ConsumeItemMain.plugin);
                break;
            case DROP_ITEM_STACK:
                Bukkit.getPluginManager().registerEvents(new PlayerPickupItemCumulative(),ConsumeItemMain.plugin);
                break;
        }
        Bukkit.getPluginManager().registerEvents(new PlayerInteract(this),ConsumeItemMain.plugin);
    }
}
