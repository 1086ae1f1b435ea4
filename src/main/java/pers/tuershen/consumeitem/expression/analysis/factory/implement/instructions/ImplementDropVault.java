/*
 * Pays out Vault money for each node of a drop map. A value is drawn from the node's min/max range
 * and scaled by the player's magnification percentage. It is then rounded through the shared
 * decimal format. The plugin's drop mode decides whether that value goes onto a dropped item or is
 * messaged and deposited straight to the player. The StreamPlugin settings are fetched from the
 * monster stream once and reused for every node.
 */
package pers.tuershen.consumeitem.expression.analysis.factory.implement.instructions;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import pers.tuershen.consumeitem.ConsumeItemMain;
import pers.tuershen.consumeitem.LoadServer;
import pers.tuershen.consumeitem.io.consume.stream.config.StreamMonster;
import pers.tuershen.consumeitem.io.consume.stream.config.StreamPlugin;
import pers.tuershen.consumeitem.util.FunctionLibrary;

/**
 * 掉落Vault货币
 */
public class ImplementDropVault {

  public static void dropVault(Map<String, Map<String, Object>> itemMap, LivingEntity lv,
      StreamMonster monsterStream, Player player) {
    StreamPlugin pluginStream = monsterStream.getSubClass(StreamPlugin.class);

    Iterator<String> itr = itemMap.keySet().iterator();

    while (itr.hasNext()) {
      String node = itr.next();

      // A node whose number failed parsing keeps its string; it was reported then and pays nothing.
      if (!(itemMap.get(node).get("number") instanceof Map)) {
        continue;
      }
      Map<String, Double> vaultMap = (Map<String, Double>) itemMap.get(node).get("number");

      // Both bounds are read through toString, so integer and decimal config values parse the same
      // way.
      double min = Double.valueOf(vaultMap.get("min").toString()).doubleValue();
      double max = Double.valueOf(vaultMap.get("max").toString()).doubleValue();

      double vault = FunctionLibrary.randomNumber(min, max);

      double magnification = pluginStream.getMagnification(player);

      // Magnification is a percentage: a draw of 15 with magnification 150 gives 15 * 150 / 100 =
      // 22.5.
      vault = vault * magnification / 100.0D;

      // Formatting and re-parsing rounds the value to whatever precision decimalFormat keeps.
      vault = Double.valueOf(FunctionLibrary.decimalFormat.format(vault)).doubleValue();
      try {
        switch (pluginStream.getDropModeEnum()) {
          // Both item modes share this branch. The item is rebuilt from "base64" over a base item,
          // and then the NBT tag and lore record the amount.
          case STORAGE_ITEM_STACK:
          case DROP_ITEM_STACK:
            String name = itemMap.get(node).get("id").toString();
            String disName = itemMap.get(node).get("displayName").toString();
            List<String> list = (List<String>) itemMap.get(node).get("lore");

            ItemStack itemStack =
                LoadServer.getSerializableClass().deserialize(itemMap.get(node).get("base64").toString(),
                    FunctionLibrary.getDropItem(name, disName, list));


            itemStack = FunctionLibrary.setNBTTag(itemStack, vault, disName, list);

            itemStack = FunctionLibrary.setLore(itemStack, list, disName, vault);

            FunctionLibrary.drop(lv.getLocation(), itemStack);
            break;

          // Any other mode pays directly. %money% is filled in and '&' colour codes become '§'
          // before the prompt is shown and the deposit is made.
          default:
            String message = pluginStream.getMessagesInfo().replace("%money%", String.valueOf(vault))
                .replace('&', '§');

            FunctionLibrary.sendMessage(pluginStream.getPromptFormatEnum(), player, message,
                lv.getLocation());

            ConsumeItemMain.economyPlugin.depositPlayer(player, vault);
            break;
        }
      } catch (NullPointerException e) {
        // A null value within one node is printed, and the loop goes on to the next node.
        e.printStackTrace();
      }
    }
  }
}
