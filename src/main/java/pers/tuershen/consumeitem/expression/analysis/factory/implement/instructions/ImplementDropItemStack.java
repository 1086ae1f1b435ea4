/*
 * Works through each node of an item-drop map. Each node gets a percentage roll, and if it passes,
 * an item is built from the node's data with a random stack size and dropped at the entity's
 * location. The node's command lines then run through ImplementCommands.analysis, which receives
 * that stack size as %count%. correct clamps the configured chance to 0..100, and lottery then
 * rolls against it.
 */
package pers.tuershen.consumeitem.expression.analysis.factory.implement.instructions;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import pers.tuershen.consumeitem.LoadServer;
import pers.tuershen.consumeitem.util.FunctionLibrary;

/**
 * 掉落物
 */
public class ImplementDropItemStack {
  /**
   * 掉落物品
   * <p>
   * 遍历物品容器执行信息
   * 
   * @param itemMap 物品信息容器
   * @param lv 掉落位置的实体
   * @param player 执行指令的玩家
   */
  public static void dropItemStack(Map<String, Map<String, Object>> itemMap, LivingEntity lv,
      final Player player) {
    Iterator<String> nodeIt = itemMap.keySet().iterator();

    while (nodeIt.hasNext()) {
      String node = nodeIt.next();

      // The "probability" entry must be held as a Double object, because this cast cannot unbox an
      // Integer.
      double probability = (Double) itemMap.get(node).get("probability");

      probability = correct(probability);

      // A probability of 30 drops the item when the roll falls below 30, which is about 30% of the
      // time.
      if (lottery(probability)) {
        List<String> list = (List<String>) itemMap.get(node).get("lore");

        // The stored "nbt" string is applied to a base item made from the node's id, display name
        // and lore.
        ItemStack itemStack = LoadServer.getSerializableClass()
            .deserialize(itemMap.get(node).get("nbt").toString(), FunctionLibrary.getDropItem(
                itemMap.get(node).get("id").toString(), itemMap.get(node).get("displayName").toString(),
                list));

        // min and max are read through toString and parsed, so they may be stored as numbers or as
        // strings.
        int amount = FunctionLibrary
            .getRandomNumber(Integer.parseInt(itemMap.get(node).get("min").toString()),
                Integer.parseInt(itemMap.get(node).get("max").toString()));

        itemStack.setAmount(amount);

        FunctionLibrary.drop(lv.getLocation(), itemStack);

        List<String> commands = (List<String>) itemMap.get(node).get("commands");

        // Commands are skipped when the list is missing, is empty, or starts with "null" in any
        // letter case.
        if (!(commands == null || commands.isEmpty()
            || commands.get(0).equalsIgnoreCase("null"))) {
          ImplementCommands.analysis(commands, lv, amount, player);
        }
      }
    }
  }

  /**
   * 掉落机率
   * 
   * @param probability 概率
   * @return 是否掉落
   */
  public static boolean lottery(double probability) {
    // Math.random() * 100 lies in [0, 100), so a chance of 0 never drops and a chance of 100
    // always drops.
    return (Math.random() * 100.0D < probability);
  }

  /**
   * 修正值
   * 
   * @param probability 概率
   * @return 修正后的值
   */
  public static double correct(double probability) {
    if (probability > 100.0D)
      return 100.0D;
    if (probability < 0.0D) {
      return 0.0D;
    }
    return probability;
  }
}
