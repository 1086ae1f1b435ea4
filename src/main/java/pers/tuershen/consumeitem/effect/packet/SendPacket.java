package pers.tuershen.consumeitem.effect.packet;

import org.bukkit.entity.Player;

import pers.tuershen.consumeitem.effect.packet.api.SendActionBarInterface;
import pers.tuershen.consumeitem.effect.packet.api.SendTitleInterface;

/**
 * 发包实例
 */
public class SendPacket implements SendActionBarInterface, SendTitleInterface {
    /**
     * 发送Title 发包对象
     */
    private SendTitlePacket sendTitlePacket;
    /**
     * 发送ActionBar 发包对象
     */
    private SendActionBarPacket sendActionBarPacket;

    /**
     * 构造
     *
     * @param sendTitlePacket     SendTitlePacket
     * @param sendActionBarPacket SendActionBarPacket
     */
    public SendPacket(SendTitlePacket sendTitlePacket, SendActionBarPacket sendActionBarPacket) {
        // Both senders are kept as given, and every call below forwards to one of them.
        this.sendActionBarPacket = sendActionBarPacket;
        this.sendTitlePacket = sendTitlePacket;
    }

    /**
     * 发送 ActionBar
     *
     * @param player 玩家
     * @param text   文本
     */
    @Override
    public void sendActionBar(Player player, String text) {
        sendActionBarPacket.sendActionBar(player, text);
    }

    /**
     * 获取 ActionBar 标记
     *
     * @return 是否已初始化
     */
    @Override
    public boolean getActionBarFlag() {
        // Mirrors the action bar sender's own flag; the higher-version senders set it on first
        // send, before reflection runs.
        return sendActionBarPacket.flag();
    }

    /**
     * 初始化 ActionBar
     *
     * @param version 服务器版本
     */
    @Override
    public void initActionBar(String version) {
        sendActionBarPacket.init(version);
    }

    /**
     * 获取 title 标记
     *
     * @return 是否已初始化
     */
    @Override
    public boolean getTitleFlag() {
        // True means initialisation was attempted, not that the reflected lookups succeeded.
        return sendTitlePacket.flag();
    }

    /**
     * 初始化 title
     *
     * @param version 服务器版本
     */
    @Override
    public void initTitle(String version) {
        sendTitlePacket.init(version);
    }

    /**
     * 发送 title
     *
     * @param player   玩家
     * @param text     title 文本
     * @param second   副标题文本
     * @param fadein   fadein
     * @param stay     stay
     * @param fadeout  fadeout
     */
    @Override
    public void sendTitle(Player player, String text, String second, int fadein, int stay, int fadeout) {
        sendTitlePacket.sendTitle(player, text, second, fadein, stay, fadeout);
    }

    /**
     * 获取SendTitle实例
     *
     * @return SendTitleInterface
     */
    public SendTitleInterface getSendTitleInterface() {
        // Returns this same object, so both interface views share one pair of senders.
        return this;
    }

    /**
     * 获取 SendActionBar 实例
     *
     * @return SendActionBarInterface
     */
    public SendActionBarInterface getActionBarInterface() {
        // Same instance as getSendTitleInterface, so both views share the same senders.
        return this;
    }
}
