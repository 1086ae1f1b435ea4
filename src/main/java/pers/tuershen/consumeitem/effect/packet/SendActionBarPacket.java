package pers.tuershen.consumeitem.effect.packet;

import org.bukkit.entity.Player;

/**
 * 发送ActionBar
 */
public abstract class SendActionBarPacket extends SendBase {
    /**
     * 发送 ActionBar
     *
     * @param player 玩家对象
     * @param text   文本
     */
    public abstract void sendActionBar(Player player, String text);

    /**
     * Redeclared abstract so each version-specific action bar sender supplies its own
     * initialisation.
     */
    @Override
    public abstract void init(String version);
}
