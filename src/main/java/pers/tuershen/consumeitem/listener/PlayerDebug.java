/*
 * Lets operators inspect a living entity by right-clicking it: the player is sent its type name,
 * maximum health and world name, and the click is cancelled so the entity's normal interaction
 * does not run. Clicks by non-operators, or on entities that are not living, pass through
 * untouched.
 */
package pers.tuershen.consumeitem.listener;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class PlayerDebug implements Listener {
    @EventHandler
    public void onInteract(PlayerInteractEntityEvent event) {
        if (event.getRightClicked() == null) return;
        if (event.getPlayer().isOp()) {
            if (event.getRightClicked().getType().name() == null) return;
            if (!(event.getRightClicked() instanceof LivingEntity)) return;
            Player player = event.getPlayer();
            LivingEntity livingEntity = (LivingEntity) event.getRightClicked();
            player.sendMessage("§b生物信息如下:");
            player.sendMessage("§a name: §e " + livingEntity.getType().name());
            player.sendMessage("§a maxHealth: §e " + livingEntity.getMaxHealth());
            player.sendMessage("§a world_name: §e " + livingEntity.getWorld().getName());
            event.setCancelled(true);
        }
    }
}
