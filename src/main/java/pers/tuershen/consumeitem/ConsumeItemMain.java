/*
 * Boots the plugin by storing the instance, choosing version-specific packet and entity code,
 * loading monster configuration and registering the cm command. The static fields are the shared
 * entry points other code reads. Setup order matters because later steps read state written by
 * earlier ones.
 */
package pers.tuershen.consumeitem;

import org.bukkit.plugin.java.JavaPlugin;

import pers.tuershen.consumeitem.api.vault.EconomyApi;
import pers.tuershen.consumeitem.api.vault.EconomyPlugin;
import pers.tuershen.consumeitem.commands.BaseCommand;
import pers.tuershen.consumeitem.io.consume.stream.config.StreamMonster;
import pers.tuershen.consumeitem.serializable.SerializableClass;
import pers.tuershen.consumeitem.serializable.api.CraftEntity;

public class ConsumeItemMain extends JavaPlugin {

    public static ConsumeItemMain plugin;

    public static EconomyPlugin economyPlugin;

    public static CraftEntity craftEntity;

    @Override
    public void onEnable() {
        // Must run first: LoadServer's static version field reads this instance when the class is
        // first touched on the next lines.
        plugin = this;
        SerializableClass serializableClass = new SerializableClass();
        LoadServer.load();
        craftEntity = LoadServer.craftEntity();
        this.saveDefaultConfig();
        StreamMonster monsterStream = new StreamMonster(craftEntity);
        monsterStream.init();
        LoadServer.setSerializableClass(serializableClass.getSerializableClass());
        economyPlugin = new EconomyApi();
        this.getCommand("cm").setExecutor(new BaseCommand(monsterStream, serializableClass.getSerializableClass()));
        // A failed Vault hookup is only logged; the plugin stays enabled.
        if (!economyPlugin.initVault()) {
            this.getLogger().info("加载Vault出错！确保服务器有vault经济前置");
        }
    }

    @Override
    public void onDisable() {

        getLogger().info("§b插件已卸载!");

    }

}
