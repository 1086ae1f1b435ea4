/*
 * Merges a picked-up money item into a matching one already in the player's inventory. The first
 * slot found has the same id ignoring case, carries the vault key and is not air, and neither is
 * the picked-up item. That slot is replaced by plusItemStack's result from the picked-up stack and
 * the two ConsumeItem_Vault_Number values summed, e.g. 10 and 5 give 15. The picked-up item is
 * then emptied and the pickup cancelled. With no match the pickup goes ahead normally.
 */
package pers.tuershen.consumeitem.listener;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;

import pers.tuershen.consumeitem.util.FunctionLibrary;

public class PlayerPickupItemCumulative implements Listener {
    @EventHandler
    public void onPickupItem(PlayerPickupItemEvent event) {
        Player player = event.getPlayer();
        ItemStack itemStack = event.getItem().getItemStack();
        if (FunctionLibrary.hasVaultKey(itemStack)) {
            String pickupId = FunctionLibrary.getId(itemStack);
            //遍历玩家物品查看玩家物品是否存在
            for (int i = 0; i < player.getInventory().getContents().length; i++) {
                String id = FunctionLibrary.getId(player.getInventory().getContents()[i]);
                if (id.equalsIgnoreCase(pickupId) && FunctionLibrary.hasVaultKey(player.getInventory().getContents()[i]) && itemStack.getType()!= Material.AIR && player.getInventory().getContents()[i].getType()!=Material.AIR) {
                    double pickupVault = FunctionLibrary.getDouble(itemStack, "ConsumeItem_Vault_Number");
                    double value = FunctionLibrary.getDouble(player.getInventory().getContents()[i], "ConsumeItem_Vault_Number");
                    double plusValue = pickupVault + value;
                    ItemStack p = FunctionLibrary.plusItemStack(itemStack, plusValue);
                    player.getInventory().setItem(i, p);
                    event.getItem().getItemStack().setAmount(0);
                    event.setCancelled(true);
                    return;
                }
            }

        }
    }

}
