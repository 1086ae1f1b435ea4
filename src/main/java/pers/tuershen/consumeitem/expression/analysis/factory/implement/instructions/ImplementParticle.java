/*
 * Plays each configured particle entry at the entity's location in its world. The entry's
 * "particle" name and count are passed to FunctionLibrary.particleEffect.
 */
package pers.tuershen.consumeitem.expression.analysis.factory.implement.instructions;

import java.util.Iterator;
import java.util.Map;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

import pers.tuershen.consumeitem.util.FunctionLibrary;

public class ImplementParticle {
	public static void particle(Map<String, Map<String, Object>> particleMap, final Player player, final LivingEntity lv) {
		Iterator<String> itr = particleMap.keySet().iterator();
		while (itr.hasNext()) {
			String next = itr.next();
			Map<String, Object> particle = particleMap.get(next);
			String particleType = particle.get("particle").toString();
			// count must be stored as an Integer object for this cast to work.
			int count = (Integer) particle.get("count");
			FunctionLibrary.particleEffect(lv.getWorld(), lv.getLocation(), particleType, count);
		}
	}
}
