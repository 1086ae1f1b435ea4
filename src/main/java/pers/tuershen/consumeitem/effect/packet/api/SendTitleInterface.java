package pers.tuershen.consumeitem.effect.packet.api;

import org.bukkit.entity.Player;

/**
 * 发送Title
 */
public interface SendTitleInterface {
    /**
     * 发送Title
     *
     * @param player  玩家
     * @param text    文本
     * @param second  副标题文本
     * @param fadein  渐入时间
     * @param stay    停留时间
     * @param fadeout 淡出时间
     */
    void sendTitle(Player player, String text, String second, int fadein, int stay, int fadeout);

    /**
     * 获取初始化标记
     *
     * @return 是否已初始化
     */
    boolean getTitleFlag();

    /**
     * 初始化
     *
     * @param version 服务器版本
     */
    void initTitle(String version);
}
