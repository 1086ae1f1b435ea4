/*
 * Static helpers for items that carry a money amount in their NBT. setNBTTag marks a stack and
 * stores the amount plus its raw name and lore templates. hasVaultKey detects the mark, getDouble
 * reads the amount, and plusItemStack writes a new amount and re-renders the name and lore from
 * the stored templates. Each NBT step goes NMS copy, tag edit, setTag, then asBukkitCopy, and
 * returns that rebuilt stack. The remaining helpers cover item ids, random ranges, drops, prompts
 * and particles.
 */
package pers.tuershen.consumeitem.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import pers.tuershen.consumeitem.LoadServer;
import pers.tuershen.consumeitem.effect.PromptFormatEnum;
import pers.tuershen.consumeitem.expression.analysis.factory.implement.runnble.HolographicRunTask;
import pers.tuershen.consumeitem.serializable.net.item.BukkitCraftItemStack;
import pers.tuershen.consumeitem.serializable.net.item.NETNBTagCompound;
import pers.tuershen.consumeitem.serializable.net.item.NmsItemStack;
import pers.tuershen.consumeitem.serializable.net.item.nbt.structure.DropItem;

public class FunctionLibrary {

    /**
     * Two fixed decimals, e.g. 3.14159 formats as "3.14" and 0.5 as ".50", with a dot in every
     * locale so that Double.valueOf reads the text back.
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT));

    /**
     * 获取ItemStack并获取ID名称
     *
     * @param itemStack 获取的ItemStack
     * @return 返回ID名称
     */
    public static String getId(ItemStack itemStack) {
        // A null or air stack gives "0"; otherwise the result is the material name, with
        // ":durability" added only when durability is non-zero, e.g. STONE with 3 gives "STONE:3".
        if (itemStack == null || itemStack.getType() == Material.AIR) {
            return "0";
        }
        int d = itemStack.getDurability();
        Material id = itemStack.getType();
        return d == 0 ? String.valueOf(id) : id + ":" + d;
    }

    /**
     * 字符串id序列化
     *
     * @param id 字符串id
     * @return 返回字符串数组
     */
    public static String[] serializableId(String id) {
        // Reverses getId: "STONE:3" gives [STONE, 3] and "STONE" gives a single element.
        return id.split(":");
    }

    /**
     * 生成随机数
     *
     * @param min 下限
     * @param max 上限
     * @return 随机数
     */
    public static double randomNumber(double min, double max) {
        // A zero or negative value for either bound gives 0; the bounds may come in either order,
        // e.g. min 4, max 2 and a draw of 0.5 give 2 + 2 × 0.5 = 3.
        if (max <= 0 || min <= 0) {
            return 0;
        }
        if (min == max) {
            return min;
        }
        double randomNumber = new Random().nextDouble();
        if (max > min) {
            double maxvalue = min + (max - min) * randomNumber;
            if (maxvalue > max) {
                maxvalue = max;
            }
            return maxvalue;
        } else if (min > max) {
            double minvalue = max + (min - max) * randomNumber;
            if (minvalue > min) {
                minvalue = min;
            }
            return minvalue;
        }
        return 0;
    }

    /**
     * 生成随机数
     *
     * @param min 下限
     * @param max 上限
     * @return 随机数
     */
    public static int getRandomNumber(int min, int max) {
        // A non-positive min returns 1 whatever max is; a min above max swaps the two, so min 5,
        // max 2 draws from 2 to 5.
        if (min <= 0) {
            return 1;
        }
        if (min == max) {
            return max;
        }
        if (min > max) {
            int maxValue = max;
            max = min;
            min = maxValue;
        }
        // Both bounds included: min 2, max 5 gives 2, 3, 4 or 5.
        return new Random().nextInt(max - min + 1) + min;
    }

    /**
     * 得到倍率
     *
     * @param economics     物品价格
     * @param magnification 倍率
     * @return 返回真实价格
     */
    public static double magnification(double economics, double magnification) {
        // Plain product, e.g. a price of 100 at rate 1.5 gives 150.
        return economics * magnification;
    }

    /***
     *
     * @param displayName   显示的名称
     * @param lore          lore本文
     * @return              掉落物
     */
    public static DropItem getDropItem(String id, String displayName, List<String> lore) {
        // Copies the three values onto a new DropItem without checking them.
        DropItem dropItem = new DropItem();
        dropItem.setId(id);
        dropItem.setDisplayName(displayName);
        dropItem.setLore(lore);
        return dropItem;
    }

    /***
     *
     * @param location      掉落地点
     * @param itemStack     掉落物品
     */
    public static void drop(Location location, ItemStack itemStack) {
        // A null stack drops nothing; the location must have a world, or getWorld().dropItem
        // fails.
        if (itemStack != null) {
            //掉落直接丢地图
            location.getWorld().dropItem(location, itemStack);
        }
    }

    /**
     * 设置NBTTag
     *
     * @param itemStack 物品
     * @param number    数值
     * @param name      物品基础名称
     * @param lore      物品基础Lore
     * @return 设置好的物品
     */
    public static ItemStack setNBTTag(ItemStack itemStack, double number,
                                      String name, List<String> lore) {
        NmsItemStack nmsItemStack = BukkitCraftItemStack.asNMSCopy(itemStack);
        NETNBTagCompound netnbTagCompound = nmsItemStack.getTag();
        Object o = netnbTagCompound.getNBTTagCompound();
        // An item with no tag yet gets a fresh compound, so the writes below have a target.
        if (o == null) {
            o = netnbTagCompound.newNBTTagCompound();
            netnbTagCompound.setNBTTagCompound(o);
        }
        // This marker key is what hasVaultKey looks for.
        netnbTagCompound.setString("ConsumeItem_Vault", "Vault");
        netnbTagCompound.setDouble("ConsumeItem_Vault_Number", number);
        // Name and lore are stored raw, with placeholders kept, so plusItemStack can render them
        // again for a new amount.
        netnbTagCompound.setString("BaseConsumeItemName", name);

        StringBuffer buffer = new StringBuffer();
        // Each line is followed by a comma, so [a, b] is stored as "a,b,"; plusItemStack splits on
        // commas, so lines must not contain commas if they are to come back whole.
        lore.forEach(l -> buffer.append(l + ","));
        netnbTagCompound.setString("BaseConsumeItemLore", buffer.toString());
        //写入,此处写入的是一个基础的NBTTag
        nmsItemStack.setTag(netnbTagCompound.getNBTTagCompound());
        return BukkitCraftItemStack.asBukkitCopy(nmsItemStack);
    }

    /**
     * 设置DisplayName和Lore
     *
     * @param itemStack   物品
     * @param lists       物品Lore
     * @param displayName 物品名称
     * @param number      数值
     * @return 设置好的物品
     */
    public static ItemStack setLore(ItemStack itemStack, List<String> lists, String displayName, double number) {
        ItemMeta itemMeta = itemStack.getItemMeta();
        String name = getVariable(displayName, number);
        List<String> lore = new ArrayList<>();
        // A null or empty list still reaches setLore, as an empty list.
        if (lists != null && lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                String value = getVariable(lists.get(i), number);
                lore.add(value);
            }
        }
        itemMeta.setDisplayName(name);
        itemMeta.setLore(lore);
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    /**
     * 设置变量
     *
     * @param value  变量
     * @param number 数值
     * @return 设置好的数值
     */
    public static String getVariable(String value, double number) {
        // Fills %money% with the plain double text, e.g. 12.5 gives "12.5" and 3 gives "3.0", then
        // turns & into §, the Minecraft formatting prefix.
        return value.replace("%money%", String.valueOf(number)).replace('&', '§');
    }

    /**
     * 是否有key
     *
     * @param itemStack 物品
     * @return boolean
     */
    public static boolean hasVaultKey(ItemStack itemStack) {
        if (itemStack.getType() == Material.AIR) {
            return false;
        }
        NmsItemStack nmsItemStack = BukkitCraftItemStack.asNMSCopy(itemStack);
        NETNBTagCompound netnbTagCompound = nmsItemStack.getTag();
        // Either a missing wrapper or a wrapper without a compound means the item was never
        // marked.
        if (netnbTagCompound == null) {
            return false;
        }
        if (netnbTagCompound.getNBTTagCompound() == null) {
            return false;
        }
        return netnbTagCompound.hasKey("ConsumeItem_Vault");
    }

    /**
     * 获取double类型的NBT数据
     *
     * @param itemStack
     * @param key
     * @return
     */
    public static double getDouble(ItemStack itemStack, String key) {
        NmsItemStack nmsItemStack = BukkitCraftItemStack.asNMSCopy(itemStack);

        NETNBTagCompound netnbTagCompound = nmsItemStack.getTag();
        // Expects a stack that carries a tag, such as one that passed hasVaultKey, because the
        // result of getTag is used directly.
        return netnbTagCompound.getDouble(key);
    }

    /**
     * 叠加描述
     *
     * @param newItemStack 新物品
     * @param value        数值
     * @return
     */
    public static ItemStack plusItemStack(ItemStack newItemStack, double value) {
        // Rounds to two decimals through text: 3.14159 becomes "3.14" and then 3.14, and 0.5
        // becomes ".50" and then 0.5.
        value = Double.valueOf(decimalFormat.format(value));

        NmsItemStack nmsItemStack = BukkitCraftItemStack.asNMSCopy(newItemStack);

        NETNBTagCompound netnbTagCompound = nmsItemStack.getTag();
        // Only the name gets its placeholder filled here; the lore lines are filled later, in
        // setMeta.
        String name = netnbTagCompound.getString("BaseConsumeItemName").replace("%money%", String.valueOf(value)).replace('&', '§');
        List<String> lore = new ArrayList<>();
        // String.split drops trailing empty strings, so the trailing comma left by setNBTTag adds
        // no blank last line.
        String[] l = netnbTagCompound.getString("BaseConsumeItemLore").split(",");
        for (int i = 0; i < l.length; i++) {
            lore.add(l[i]);
        }
        // The stored amount is replaced by the rounded value, not added to the old one.
        netnbTagCompound.setDouble("ConsumeItem_Vault_Number", value);
        nmsItemStack.setTag(netnbTagCompound.getNBTTagCompound());
        ItemStack asBukkitCopy = BukkitCraftItemStack.asBukkitCopy(nmsItemStack);
        // Runs on the rebuilt stack, so the new name and lore sit on the returned item.
        asBukkitCopy = setMeta(asBukkitCopy, name, lore, String.valueOf(value));
        return asBukkitCopy;
    }

    /**
     * 设置物品displayName和Lore
     *
     * @param itemStack 物品
     * @param name      标题
     * @param lore      Lore
     * @param value     值
     * @return ItemStack
     */
    public static ItemStack setMeta(ItemStack itemStack, String name, List<String> lore, String value) {
        // Edits the caller's list in place with set, so the list must be mutable; plusItemStack
        // passes an ArrayList.
        if (lore != null && lore.size() != 0) {
            for (int i = 0; i < lore.size(); i++) {
                lore.set(i, lore.get(i).replace("%money%", String.valueOf(value)).replace('&', '§'));
            }
        }
        ItemMeta meta = itemStack.getItemMeta();
        meta.setLore(lore);
        meta.setDisplayName(name);
        itemStack.setItemMeta(meta);
        return itemStack;
    }

    /**
     * 提示消息
     *
     * @param promptFormatEnum 提示格式类
     * @param player          玩家
     * @param message         消息
     */
    public static void sendMessage(PromptFormatEnum promptFormatEnum, Player player, String message, Location location) {
        // location is used only by HOLOGRAPHIC; the other cases ignore it.
        switch (promptFormatEnum) {
            case TITLE:
                // Sends a title with a blank subtitle and fixed timings of 2 each.
                LoadServer.getSendTitleInterface().sendTitle(player, message, " ",
                        2, 2, 2);
                break;
            case ACTIONBAR:
                LoadServer.getSendActionBarInterface().sendActionBar(player, message);
                break;
            case MESSAGE:
                player.sendMessage(message);
                break;
            case HOLOGRAPHIC:
                // run() is called directly, so the task executes at once on the calling thread
                // instead of through a scheduler.
                new HolographicRunTask(location, message).run();
                break;
            default:
                break;
        }
    }

    /**
     * 粒子
     *
     * @param world    世界
     * @param location 方块坐标
     * @param name     类型名称
     * @param count    数量
     */
    public static void particleEffect(World world, Location location, String name, int count) {
        // Particle.valueOf throws IllegalArgumentException for a name that is not an enum
        // constant; the effect appears 2.2 blocks above the given point.
        world.spawnParticle(Particle.valueOf(name), location.getX(), location.getY() + 2.2, location.getZ(), count);
    }


}
