package pers.tuershen.consumeitem.expression.analysis.factory.implement.instructions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

import pers.tuershen.consumeitem.LoadServer;
import pers.tuershen.consumeitem.effect.packet.api.SendActionBarInterface;
import pers.tuershen.consumeitem.effect.packet.api.SendTitleInterface;
import pers.tuershen.consumeitem.expression.analysis.util.JSON;
import pers.tuershen.consumeitem.expression.annotation.CommandsAnnotation;

/**
 * 执行指令
 */
public class ImplementCommands {

  private static SendActionBarInterface sendActionBarInterface;

  private static SendTitleInterface sendTitleInterface;

  /**
   * 玩家使用⤵
   * <p>
   * 以op执行指令
   *
   * @param cmd instructions
   * @param lv monsters
   * @param player killer
   */
  @Deprecated
  @CommandsAnnotation(type = "op-player")
  public static final void OP_PLAYER(String cmd, LivingEntity lv, Player player) {

    cmd = cmd.replace("%player%", player.getName());

    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd);
  }

  /**
   * 群体使用⤵
   * <p>
   * 以op执行指令
   *
   * @param cmd instructions
   * @param lv monsters
   * @param killer killer
   */
  @Deprecated
  @CommandsAnnotation(type = "op-all-player")
  public static final void OP_ALL_PLAYER(String cmd, LivingEntity lv, Player killer) {

    // Runs the same console command once per online player; the loop variable is not substituted.
    cmd = cmd.replace("%player%", killer.getName());

    for (Player player : Bukkit.getOnlinePlayers()) {
      Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd);
    }
  }

  /**
   * 玩家使用⤵
   * <p>
   * 以op执行指令
   *
   * @param cmd instructions
   * @param lv monsters
   * @param player killer
   */
  @CommandsAnnotation(type = "op")
  public static final void OP(String cmd, LivingEntity lv, Player player) {

    // The command runs as the console, so it is not limited by the killer's permissions.
    cmd = cmd.replace("%player%", player.getName());

    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd);
  }

  /**
   * 玩家使用⤵
   * <p>
   * 以玩家执行指令
   *
   * @param cmd instructions
   * @param lv monsters
   * @param player killer
   */
  @CommandsAnnotation(type = "op-cmd-player")
  public static final void OP_CMD_PLAYER(String cmd, LivingEntity lv, Player player) {

    // Goes through the player's chat, so a leading "/" runs it as a command with the player's own
    // permissions.
    player.chat(cmd);
  }

  /**
   * 群体使用⤵
   * <p>
   * 以群体玩家执行指令
   *
   * @param cmd instructions
   * @param lv monsters
   * @param player killer
   */
  @CommandsAnnotation(type = "op-cmd-all-player")
  public static final void OP_CMD_ALL_PLAYER(String cmd, LivingEntity lv, Player player) {

    // Each online player sends the identical text; no placeholders are replaced here.
    for (Player players : Bukkit.getOnlinePlayers()) {
      players.chat(cmd);
    }
  }

  /**
   * 玩家使用⤵
   * <p>
   * 消息个人
   *
   * @param cmd instructions
   * @param lv monsters
   * @param player killer
   */
  @CommandsAnnotation(type = "msg-player")
  public static final void MSG_PLAYER(String cmd, LivingEntity lv, Player player) {

    // Only JSON.replace is applied; %player% and %monster% stay literal in this variant.
    player.sendMessage(JSON.replace(cmd));
  }

  /**
   * 群体使用⤵
   * <p>
   * 消息群体
   *
   * @param cmd instructions
   * @param lv monsters
   * @param player killer
   */
  @CommandsAnnotation(type = "msg-all-player")
  public static final void MSG_ALL_PLAYER(String cmd, LivingEntity lv, Player player) {
    // %player% is the killer's name for every recipient, unlike the title and actionBar group
    // variants.
    cmd = cmd.replace("%player%", player.getName()).replace("%monster%", lv.getType().name());

    for (Player players : Bukkit.getOnlinePlayers()) {

      players.sendMessage(JSON.replace(cmd));
    }
  }

  /**
   * 玩家使用⤵
   * <p>
   * title个人
   *
   * @param cmd instructions
   * @param lv monsters
   * @param player killer
   */
  @CommandsAnnotation(type = "title-player")
  public static final void TITLE_PLAYER(String cmd, LivingEntity lv, Player player) {
    // Fetched once on first use and cached in the static field for later calls.
    if (sendTitleInterface == null) {
      sendTitleInterface = LoadServer.getSendTitleInterface();
    }

    cmd = JSON.replace(cmd.replace("%player%", player.getName()).replace("%monster%",
        lv.getType().name()));

    // The subtitle is always the recipient's own name.
    sendTitleInterface.sendTitle(player, cmd, player.getName(), 1, 1, 1);
  }

  /**
   * 群体使用⤵
   * <p>
   * title发送全
   *
   * @param cmd instructions
   * @param lv monsters
   * @param player killer
   */
  @CommandsAnnotation(type = "title-all-player")
  public static final void TITLE_ALL_PLAYER(String cmd, LivingEntity lv, Player player) {
    if (sendTitleInterface == null) {
      sendTitleInterface = LoadServer.getSendTitleInterface();
    }

    for (Player players : Bukkit.getOnlinePlayers()) {

      // %player% becomes each recipient's name, not the killer's; the player argument is unused.
      String message = JSON.replace(cmd.replace("%player%", players.getName()).replace("%monster%",
          lv.getType().name()));

      sendTitleInterface.sendTitle(players, message, players.getName(), 1, 1, 1);
    }
  }

  /**
   * 玩家使用⤵
   * <p>
   * actionBar个人
   *
   * @param cmd instructions
   * @param lv monsters
   * @param player killer
   */
  @CommandsAnnotation(type = "actionBar-player")
  public static final void ACTIONBAR_PLAYER(String cmd, LivingEntity lv, Player player) {
    if (sendActionBarInterface == null) {
      sendActionBarInterface = LoadServer.getSendActionBarInterface();
    }

    cmd = JSON.replace(cmd.replace("%player%", player.getName()).replace("%monster%",
        lv.getType().name()));

    sendActionBarInterface.sendActionBar(player, cmd);
  }

  /**
   * 群体使用⤵
   * <p>
   * actionBar发送全
   *
   * @param cmd instructions
   * @param lv monsters
   * @param player killer
   */
  @CommandsAnnotation(type = "actionBar-all-player")
  public static final void ACTIONBAR_ALL_PLAYER(String cmd, LivingEntity lv, Player player) {
    if (sendActionBarInterface == null) {
      sendActionBarInterface = LoadServer.getSendActionBarInterface();
    }

    for (Player players : Bukkit.getOnlinePlayers()) {

      // As with titles, %player% is resolved per recipient.
      String message = JSON.replace(cmd.replace("%player%", players.getName()).replace("%monster%",
          lv.getType().name()));

      sendActionBarInterface.sendActionBar(players, message);
    }
  }

  /**
   * 解析指令
   * <p>
   * 按 [类型] 前缀查找注解方法并执行
   *
   * @param data instructions
   * @param livingEntity monsters
   * @param count 替换 %count% 的数量
   * @param player killer
   */
  public static void analysis(List<String> data, LivingEntity livingEntity, int count,
      Player player) {

    for (int i = 0; i < data.size(); i++) {

      String line = data.get(i);

      char[] chars = line.toCharArray();

      StringBuffer instructions = new StringBuffer();

      for (int j = 0; j < chars.length; j++) {

        if (chars[0] != '[') {
          break;
        }

        if (chars[0] == '[') {

          for (int k = j + 1; k < chars.length; k++) {

            if (chars[k] == ']') {

              for (int l = k + 1; l < chars.length; l++) {

                if (chars[l] != ' ') {
                  j = l;

                  break;
                }
              }

              break;
            }
            instructions.append(chars[k]);
          }

          String instructionsType = instructions.toString();

          // Scanned again for every line. Static methods are invoked with a null receiver.
          Method[] methods = ImplementCommands.class.getDeclaredMethods();

          for (Method method : methods) {
            if (!method.isAnnotationPresent(CommandsAnnotation.class)) {
              continue;
            }

            CommandsAnnotation commandsAnnotation = method.getAnnotation(CommandsAnnotation.class);

            if (instructionsType.equals(commandsAnnotation.type())) {
              StringBuffer instructionsValue = new StringBuffer();

              for (int k = j; k < chars.length; k++) {
                instructionsValue.append(chars[k]);
              }

              try {
                // %count% is the only placeholder resolved here. The rest are resolved by the
                // target method.
                String command = instructionsValue.toString().replace("%count%",
                    String.valueOf(count));

                method.invoke(null, command, livingEntity, player);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              } catch (InvocationTargetException e) {
                e.printStackTrace();
              }
            }
          }
        }

      }
    }
  }
}
