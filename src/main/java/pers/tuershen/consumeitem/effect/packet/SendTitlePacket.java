package pers.tuershen.consumeitem.effect.packet;

import org.bukkit.entity.Player;

/**
 * 发送Title
 */
public abstract class SendTitlePacket extends SendBase {
    /**
     * 发送Title
     *
     * @param player 玩家
     * @param text   文本
     * @param second 副标题文本
     * @param fadein 渐入
     * @param stay   停留
     * @param fadeout 淡出
     */
    public abstract void sendTitle(Player player, String text, String second, int fadein, int stay, int fadeout);

    /**
     * Redeclared abstract so the low and high version title senders each define initialisation.
     */
    @Override
    public abstract void init(String version);
}
