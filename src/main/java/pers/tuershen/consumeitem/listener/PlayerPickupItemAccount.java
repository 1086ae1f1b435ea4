/*
 * Turns picked-up money items into economy deposits. For an item carrying the vault key, the
 * amount stored under ConsumeItem_Vault_Number fills the message and is deposited to the player.
 * The item is emptied and the pickup cancelled, so it never enters the inventory.
 */
package pers.tuershen.consumeitem.listener;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;

import pers.tuershen.consumeitem.ConsumeItemMain;
import pers.tuershen.consumeitem.io.IPluginInterface;
import pers.tuershen.consumeitem.util.FunctionLibrary;

public class PlayerPickupItemAccount implements Listener {
 private IPluginInterface plugin;
 public PlayerPickupItemAccount(IPluginInterface plugin){
    this.plugin = plugin;
 }
    @EventHandler
    public void onPickupItem(PlayerPickupItemEvent event){
        Player player = event.getPlayer();
        ItemStack itemStack = event.getItem().getItemStack();
        if(FunctionLibrary.hasVaultKey(itemStack)){
            double pickupVault = FunctionLibrary.getDouble(itemStack,"ConsumeItem_Vault_Number");
            // The amount is inserted as String.valueOf prints a double, so 12 shows as 12.0, and &
            // colour codes become § ones.
            String message = plugin.getMessagesInfo().replace("%money%",String.valueOf(pickupVault)).replace('&','§');
            Location location = player.getLocation();
            // Offsetting X and Z by 1.25 places the prompt beside the player rather than at the
            // player's own position.
            location.setZ(player.getLocation().getZ()+1.25);
            location.setX(player.getLocation().getX()+1.25);
            FunctionLibrary.sendMessage(plugin.getPromptFormatEnum(),player,message,location);
            ConsumeItemMain.economyPlugin.depositPlayer(player,pickupVault);
            event.getItem().getItemStack().setAmount(0);
            event.setCancelled(true);
        }
    }
}
