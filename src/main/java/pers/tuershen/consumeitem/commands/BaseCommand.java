/*
 * Executes the cm command. It checks the permission first, then dispatches on the first argument
 * to AdminCommands, passing along the shared serializer for the two save subcommands. Anything
 * unmatched, including no arguments, prints the help text. The debug on/off state lives in this
 * executor instance.
 */
package pers.tuershen.consumeitem.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import pers.tuershen.consumeitem.io.consume.stream.config.StreamMonster;
import pers.tuershen.consumeitem.serializable.api.ISerializableClass;

public class BaseCommand implements CommandExecutor {


    private StreamMonster monsterStream;

    private AdminCommands adminCommands;

    private ISerializableClass serializableClass;

    private boolean debug = false;

    public BaseCommand(StreamMonster monsterStream, ISerializableClass iSerializableClass) {
        this.monsterStream = monsterStream;
        this.adminCommands = new AdminCommands(this.monsterStream);
        this.serializableClass = iSerializableClass;
    }

    /**
     * @param sender CommandSender
     * @param cmd    命令
     * @param label  label
     * @param params 参数
     * @return 无权限时为false
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] params) {
        //判断权限
        if ((!sender.isOp()) && (!sender.hasPermission("consumeItem.reload"))) {
            sender.sendMessage("§7[§bConsumeItem§7] §c你没有权限使用该指令!");
            // Returning false makes Bukkit also print the command's usage after the denial
            // message.
            return false;
        }
        if (params.length > 0) {
            //重载配置文件
            if ("reload".equalsIgnoreCase(params[0])) {
                this.adminCommands.reload(sender);
                return true;
            } else if ("help".equalsIgnoreCase(params[0])) {
                help(sender);
                return true;
            } else if ("debug".equalsIgnoreCase(params[0])) {
                // Each debug call flips the flag, so repeated calls alternate between enabling and
                // disabling the listener.
                if (!debug) {
                    debug = true;
                    this.adminCommands.debug(sender, true);
                    return true;
                }
                debug = false;
                this.adminCommands.debug(sender, false);
                return true;
            } else if ((params.length == 2)) {
                if ("addItem".equalsIgnoreCase(params[0])) {
                    this.adminCommands.addItemStack(sender, serializableClass, params[1]);
                    return true;
                } else if ("addVault".equalsIgnoreCase(params[0])) {
                    this.adminCommands.setVault(sender, serializableClass, params[1]);
                    return true;
                }
            }
        }
        // Reached for no arguments, an unknown first argument, or a bad argument count; it returns
        // true, so no usage is printed.
        help(sender);
        return true;
    }


    public void help(CommandSender sender) {

        sender.sendMessage("§7[§eConsumeItem§7] §b/cm addItem <名称>  把手中的物品信息存放到掉落物品的配置文件中");
        sender.sendMessage("§7[§eConsumeItem§7] §b /cm addVault <名称>  把手中的物品信息存放到掉落金币的配置文件中");
        sender.sendMessage("§7[§eConsumeItem§7] §b /cm debug 打开调试模式或关闭调试模式");
        sender.sendMessage("§7[§eConsumeItem§7] §b /cm reload 重载配置文件");
        sender.sendMessage("§7[§eConsumeItem§7] §b /cm help 插件帮助");

    }
}
