/*
 * Picks title, action-bar and entity implementations by server version and holds them in static
 * fields for global access. load() must run once before any getter, since every getter reads these
 * fields. The serializer is stored separately through its setter.
 */
package pers.tuershen.consumeitem;

import pers.tuershen.consumeitem.effect.packet.SendPacket;
import pers.tuershen.consumeitem.effect.packet.api.SendActionBarInterface;
import pers.tuershen.consumeitem.effect.packet.api.SendTitleInterface;
import pers.tuershen.consumeitem.effect.packet.higher_version_send.SendHigherActionBar;
import pers.tuershen.consumeitem.effect.packet.higher_version_send.SendHigherTitle;
import pers.tuershen.consumeitem.effect.packet.low_version_send.SendLowAction;
import pers.tuershen.consumeitem.effect.packet.low_version_send.SendLowTitle;
import pers.tuershen.consumeitem.serializable.api.CraftEntity;
import pers.tuershen.consumeitem.serializable.api.ISerializableClass;
import pers.tuershen.consumeitem.serializable.net.entity.AbstractCraftEntity;
import pers.tuershen.consumeitem.serializable.net.entity.v1_7.LowEntityVariable;
import pers.tuershen.consumeitem.serializable.net.entity.v_1_12.HigherEntityVariable;

public class LoadServer {
    private static SendActionBarInterface sendActionBarInterface;

    private static SendTitleInterface sendTitleInterface;

    private static SendPacket sendPacket;

    private static ISerializableClass iSerializableClass;

    private static AbstractCraftEntity abstractCraftEntity;

    /**
     * Takes the fourth dot-separated segment of the server class's package: for a package such as
     * org.bukkit.craftbukkit.v1_12_R1 the result is v1_12_R1. A package with fewer than four
     * segments throws during class initialization, and a null plugin field does too.
     */
    public static final String BUKKIT_VERSION = ConsumeItemMain.plugin.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];

    /**
     * Any version string containing 1_7 gets the older implementations; every other version, newer
     * or unknown, falls to the higher ones. Both fields below are filled from the chosen
     * SendPacket, so they always match the same branch.
     */
    public static void load() {
        //根据Bukkit服务端的版本选择实现
        if (BUKKIT_VERSION.contains("1_7")) {
            //旧版本
            sendPacket = new SendPacket(new SendLowTitle(BUKKIT_VERSION), new SendLowAction(BUKKIT_VERSION));
            abstractCraftEntity = new LowEntityVariable();
        } else {
            //新版本
            sendPacket = new SendPacket(new SendHigherTitle(BUKKIT_VERSION), new SendHigherActionBar(BUKKIT_VERSION));
            abstractCraftEntity = new HigherEntityVariable();
        }
        sendActionBarInterface = sendPacket.getActionBarInterface();
        sendTitleInterface = sendPacket.getSendTitleInterface();
    }


    /**
     * 获取SendTitle对象
     *
     * @return SendTitle对象
     */
    public static SendTitleInterface getSendTitleInterface() {
        // While getTitleFlag() reports true, initTitle is re-run with the server version on every
        // call before the instance is returned.
        if (sendTitleInterface.getTitleFlag()) {
            sendTitleInterface.initTitle(BUKKIT_VERSION);
        }
        return sendTitleInterface;
    }

    /**
     * 获取actionBar对象
     *
     * @return ActionBar对象
     */
    public static SendActionBarInterface getSendActionBarInterface() {
        // Same pattern as the title getter: initActionBar runs with the server version on every
        // call while getActionBarFlag() is true.
        if (sendActionBarInterface.getActionBarFlag()) {
            sendActionBarInterface.initActionBar(BUKKIT_VERSION);
        }
        return sendActionBarInterface;
    }

    /**
     * 得到SerializableClass
     *
     * @return ISerializableClass
     */
    public static ISerializableClass getSerializableClass() {
        // Returns null until setSerializableClass has been called.
        return iSerializableClass;
    }

    /**
     * 设置序列化
     *
     * @param serializableClass 序列化接口
     */
    public static void setSerializableClass(ISerializableClass serializableClass) {
        iSerializableClass = serializableClass;
    }

    /**
     * 获取CraftEntity
     *
     * @return CraftEntity
     */
    public static CraftEntity craftEntity() {
        // Builds a new result from the implementation chosen in load(); calling this before load()
        // fails on the null field.
        return abstractCraftEntity.craftEntity();
    }

}
