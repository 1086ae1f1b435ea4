/*
 * Carries out the admin subcommands routed from BaseCommand. Reload delegates to the monster
 * stream. The debug toggle registers or unregisters one player listener. The two save commands
 * serialize the sender's held item and store it under a named node in the drop-item or vault
 * stream. Both save commands obtain their stream from the same StreamMonster passed in at
 * construction.
 */
package pers.tuershen.consumeitem.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

import pers.tuershen.consumeitem.ConsumeItemMain;
import pers.tuershen.consumeitem.io.consume.stream.config.StreamDropItem;
import pers.tuershen.consumeitem.io.consume.stream.config.StreamMonster;
import pers.tuershen.consumeitem.io.consume.stream.config.StreamVault;
import pers.tuershen.consumeitem.listener.PlayerDebug;
import pers.tuershen.consumeitem.serializable.api.ISerializableClass;
import pers.tuershen.consumeitem.serializable.net.item.nbt.structure.DropItem;

public class AdminCommands {

    private StreamMonster monsterStream;

    /**
     * Created lazily and kept, so unregistering later targets the same instance that was
     * registered.
     */
    private Listener listener;

    public AdminCommands(StreamMonster monsterStream) {
        this.monsterStream = monsterStream;
    }

    /**
     * The confirmation is sent after reload returns, so an exception there leaves the sender
     * without it.
     */
    public void reload(CommandSender sender) {
        this.monsterStream.reload();
        sender.sendMessage("重载完毕!");
    }

    /**
     * Each true call registers the listener again; BaseCommand's toggle flag keeps calls
     * alternating. A false call before any true call only sends the message.
     */
    public void debug(CommandSender sender, boolean debug) {
        if (debug) {
            if (listener == null) {
                listener = new PlayerDebug();
            }
            sender.sendMessage("§7[§bConsumeItem§7] §a调试模式已开启，右键实体查看实体信息");
            Bukkit.getPluginManager().registerEvents(listener, ConsumeItemMain.plugin);
        } else {
            if (listener != null) {
                HandlerList.unregisterAll(listener);
            }
            sender.sendMessage("§7[§bConsumeItem§7] §c调试模式已关闭");
        }
    }

    /**
     * Console senders are rejected because the held item is read from a player inventory.
     * params[0] is the node name and must be present; extra params are ignored. The item is
     * serialized first, then wrapped as a DropItem with its encoded form and added to the vault
     * stream.
     */
    public void setVault(CommandSender sender, ISerializableClass iSerializableClass, String... params) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("§7[§bConsumeItem§7] §c该指令只有玩家才能输入");
            return;
        }
        Player player = (Player) sender;
        ItemStack itemStack = player.getInventory().getItemInHand();
        String itemBase64 = iSerializableClass.serialize(itemStack);
        StreamVault vaultStream = this.monsterStream.getSubClass(StreamVault.class);
        vaultStream.addDropItem(new DropItem().getDropItem(itemStack, itemBase64), params[0]);
        sender.sendMessage("§7[§bConsumeItem§7] §a金币模板保存成功！ 位置:ConsumeItem/file/config/vault.yml 节点: " + params[0] + ", 掉落金币数量需要在配置文件中修改");
    }


    /**
     * Same flow as setVault, but the DropItem goes to the drop-item stream; chance and amount are
     * left for the config file.
     */
    public void addItemStack(CommandSender sender, ISerializableClass iSerializableClass, String... params) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("§7[§bConsumeItem§7] §c该指令只有玩家才能输入");
            return;
        }
        Player player = (Player) sender;
        ItemStack itemStack = player.getInventory().getItemInHand();
        String itemBase64 = iSerializableClass.serialize(itemStack);
        StreamDropItem dropItemStream = this.monsterStream.getSubClass(StreamDropItem.class);
        dropItemStream.addDropItem(new DropItem().getDropItem(itemStack, itemBase64), params[0]);
        sender.sendMessage("§7[§bConsumeItem§7] §a掉落物保存成功！ 位置:ConsumeItem/file/config/dropItem.yml 节点: " + params[0] + "，掉落几率需要和数量需要设置配置文件中修改 ");
    }

}
