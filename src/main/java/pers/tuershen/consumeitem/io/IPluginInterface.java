package pers.tuershen.consumeitem.io;

import org.bukkit.entity.Player;

import pers.tuershen.consumeitem.effect.DropModeEnum;
import pers.tuershen.consumeitem.effect.PromptFormatEnum;

/**
 * These getters return plugin-wide settings. Only the magnification depends on the player passed
 * in, which differs per player.
 */
public interface IPluginInterface {
    /**
     *<p>获取提示词格式</p>
     *@return 返回提示词格式
     */
    PromptFormatEnum getPromptFormatEnum();
    /**
     *<p>获取提示信息</p>
     *@return 返回提示信息
     */
    String getMessagesInfo();
    /**
     *<p>获取掉落模式</p>
     *@return 返回掉落模式
     */
    DropModeEnum getDropModeEnum();
    /**
     *<p>获取玩家的倍率</p>
     *@return 返回倍率
     */
    double getMagnification(Player player);
}
