/*
 * Registers or unregisters the plugin's Bukkit listeners and looks up a monster by key.
 */
package pers.tuershen.consumeitem.expression;

import pers.tuershen.consumeitem.io.consume.stream.config.StreamMonster;

public interface IMonster {
	public void registerBukkitEvents(StreamMonster monsterStream);
	
	public void disableBukkitEvents();
	
	public void getMonster(String key);
}
