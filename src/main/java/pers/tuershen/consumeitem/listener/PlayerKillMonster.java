/*
 * Detects a player's killing blow and hands the victim to the factory's analysis. For each player
 * hit on a living entity it subtracts the final damage from current health, e.g. 8 health minus 10
 * damage leaves -2, which counts as a kill. Holding an item whose material name is
 * AVARITIA_INFINITY_SWORD makes any hit count as a kill. The entity type name is then mapped to a
 * configured monster key, and only types with a key reach analysis.
 */
package pers.tuershen.consumeitem.listener;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

import pers.tuershen.consumeitem.expression.IFactoryInterface;
import pers.tuershen.consumeitem.serializable.api.CraftEntity;

public class PlayerKillMonster implements Listener {
    private IFactoryInterface factoryInterface;
    private CraftEntity craftEntity;

    public PlayerKillMonster(IFactoryInterface factoryInterface, CraftEntity craftEntity) {
        this.factoryInterface = factoryInterface;
        this.craftEntity = craftEntity;
    }

    @EventHandler
    public void onKillMonsters(EntityDamageByEntityEvent e) {
        if (e.getDamager() instanceof Player && e.getEntity() instanceof LivingEntity) {
            LivingEntity livingEntity = (LivingEntity) e.getEntity();
            double damage = e.getFinalDamage();
            double health = livingEntity.getHealth() - damage;
            Player player = ((Player) e.getDamager()).getPlayer();
            if (health <= 0 || player.getInventory().getItemInHand().getType().name().equalsIgnoreCase("AVARITIA_INFINITY_SWORD")) {
                String monster = factoryInterface.getMonster(livingEntity.getType().name());
                if (player == null) return;
               //检测是否到达目标生物.
                if(monster!=null)factoryInterface.analysis(factoryInterface.getMonsterMap(monster), livingEntity, player);
            }
        }
    }

    public void setMonsterFactory(IFactoryInterface m) {
        this.factoryInterface = m;
    }
}
