/*
 * Fetches the Vault Economy provider from the server's services manager and deposits money to
 * players through it.
 */
package pers.tuershen.consumeitem.api.vault;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;

import pers.tuershen.consumeitem.ConsumeItemMain;

/**
 * Pays through the Vault economy registered with the server's services manager.
 */
public class EconomyApi implements EconomyPlugin {

    private Economy economy;

    @Override
    public Economy economyApi() {
        return economy;
    }

    @Override
    public void depositPlayer(Player player, double amount) {
        economy.depositPlayer(player, amount);
    }

    @Override
    public boolean initVault() {
        // initVault must run before depositPlayer; until then, or when no provider is registered,
        // economy stays null and initVault returns false.
        economy = ConsumeItemMain.plugin.getServer().getServicesManager().load(Economy.class);
        return economy != null;
    }
}
