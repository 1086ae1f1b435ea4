package pers.tuershen.consumeitem.listener;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import pers.tuershen.consumeitem.ConsumeItemMain;
import pers.tuershen.consumeitem.io.IPluginInterface;
import pers.tuershen.consumeitem.util.FunctionLibrary;

/**
 * Right-clicking with a vault item in the main hand cashes it in: its stored value is paid through
 * the economy plugin, the message is shown and the item is taken away.
 */
public class PlayerInteract implements Listener {
    private IPluginInterface plugin;

    public PlayerInteract(IPluginInterface plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }
        Player player = event.getPlayer();
        ItemStack itemStack = player.getInventory().getItemInHand();
        if (FunctionLibrary.hasVaultKey(itemStack)) {
            double vault = FunctionLibrary.getDouble(itemStack, "ConsumeItem_Vault_Number");
            String message = plugin.getMessagesInfo().replace("%money%", String.valueOf(vault)).replace('&', '§');
            FunctionLibrary.sendMessage(plugin.getPromptFormatEnum(), player, message, player.getLocation());
            ConsumeItemMain.economyPlugin.depositPlayer(player, vault);
            player.getInventory().setItemInHand(null);
            event.setCancelled(true);
        }
    }
}
