/*
 * Economy access contract; initVault reports whether hookup succeeded.
 */
package pers.tuershen.consumeitem.api.vault;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;

public interface EconomyPlugin {


    Economy economyApi();

    void depositPlayer(Player player, double amount);

    boolean initVault();
}
