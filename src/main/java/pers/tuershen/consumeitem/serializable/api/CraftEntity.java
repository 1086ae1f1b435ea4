/*
 * Contract for checking and reading a keyed value on a living entity.
 */
package pers.tuershen.consumeitem.serializable.api;

import org.bukkit.entity.LivingEntity;

public interface CraftEntity {
    
    boolean hasKey(LivingEntity lv,String key);
    
    Object getValue(LivingEntity lv,String key);
}
