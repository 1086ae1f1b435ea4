/*
 * Plays each configured sound to the given player only, sounding from the entity's location with
 * the entry's volume and pitch.
 */
package pers.tuershen.consumeitem.expression.analysis.factory.implement.instructions;

import java.util.Iterator;
import java.util.Map;

import org.bukkit.Sound;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/**
 * 音效实现
 */
public class ImplementSoundEffects {
	
	public static void soundEffects(Map<String, Map<String, Object>> soundMap, final Player player, final LivingEntity lv) {
		Iterator<String> itr = soundMap.keySet().iterator();
		while (itr.hasNext()) {
			String next = itr.next();
			Map<String, Object> sound = soundMap.get(next);
			String type = sound.get("sound").toString();
			// Volume and pitch are parsed from their string form, so ints or decimals in the
			// config both work.
			float volume = Float.parseFloat(sound.get("volume").toString());
			float pitch = Float.parseFloat(sound.get("pitch").toString());
			// valueOf needs the exact Sound constant name; an unknown name throws
			// IllegalArgumentException, and the entries after it are not played.
			Sound soundEnum = Sound.valueOf(type);
			player.playSound(lv.getLocation(), soundEnum, volume, pitch);
		}
	}
}
