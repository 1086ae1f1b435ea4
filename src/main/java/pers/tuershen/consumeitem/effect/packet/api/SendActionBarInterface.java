package pers.tuershen.consumeitem.effect.packet.api;

import org.bukkit.entity.Player;

/**
 * 发送ActionBar
 */
public interface SendActionBarInterface {
    /**
     * 发送ActionBar
     *
     * @param player 玩家
     * @param text 文本
     */
    void sendActionBar(Player player, String text);

    /**
     * 获取 SendActionBar 的初始化标记
     *
     * @return  是否已初始化
     */
    boolean getActionBarFlag();

    /**
     * 初始化 SendActionBar
     *
     * @param version 版本
     */
    void initActionBar(String version);
}
