/*
 * Sends action-bar text by dispatching a title command from the console, with the player name and
 * the text filled into a fixed template. It needs no reflection, so init does nothing and the flag
 * is never set.
 */
package pers.tuershen.consumeitem.effect.packet.low_version_send;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import pers.tuershen.consumeitem.effect.packet.SendActionBarPacket;

public class SendLowAction extends SendActionBarPacket {
    private boolean flag = false;
    private String version;
    private String actionJSON = "title %player% ActionBar {\"text\":\"%text%\",\"times\":\"60\"}";

    public SendLowAction(String version) {
        this.version = version;
    }

    @Override
    public void sendActionBar(Player player, String text) {
        // For player1 and text Hi, this produces: title player1 ActionBar
        // {"text":"Hi","times":"60"}.
        String command = actionJSON.replace("%player%", player.getName()).replace("%text%", text);
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
    }

    @Override
    public void init(String version) {

    }

    @Override
    public boolean flag() {
        return flag;
    }
}
