/*
 * Sends a title and subtitle through Bukkit's Player.sendTitle with the given timing, without
 * reflection. init is empty, so the first send only flips the flag that flag() reports.
 */
package pers.tuershen.consumeitem.effect.packet.low_version_send;

import org.bukkit.entity.Player;

import pers.tuershen.consumeitem.effect.packet.SendTitlePacket;

public class SendLowTitle extends SendTitlePacket {
    private boolean flag = false;
    private String version;

    public SendLowTitle(String version) {
        this.version = version;
    }


    @Override
    public void sendTitle(Player player, String text, String second, int fadein, int stay, int fadeout) {
        // init does nothing here; only the flag changes before the title goes out.
        if (!flag) {
            flag = true;
            init(version);
        }
        player.sendTitle(text, second, fadein, stay, fadeout);
    }

    @Override
    public void init(String version) {

    }

    /**
     * Reports whether sendTitle has been called at least once.
     */
    @Override
    public boolean flag() {
        return flag;
    }
}
