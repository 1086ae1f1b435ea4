/*
 * Copies a living entity's name, health, AI and pickup flags, killer, location and world into
 * fields when it is constructed, then exposes them through getters tagged with lookup keys.
 * getParams turns a set of keys into an array of values by reflecting over those tagged getters,
 * so adding a lookup key only needs another annotated public getter.
 */
package pers.tuershen.consumeitem.entity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

import pers.tuershen.consumeitem.expression.annotation.ParamTypeAnnotation;

/**
 * Snapshot of a living entity. Getters tagged with ParamTypeAnnotation can be looked up by key
 * through getParams.
 */
public class ConsumeEntity {
	private String name;
	private double health;
	private double maxHealth;
	private Player killPlayer;
	private boolean hasAi;
	private Location entityLocation;
	private World entityWorld;
	private boolean canPickupItems;
	private boolean isPlayer;
	/**
	 * Scalar values such as health and the flags are read once here, so later changes to the
	 * entity are not reflected. getKiller returns null when no player killed the entity, and
	 * kill_player then yields null.
	 */
	public ConsumeEntity(LivingEntity livingEntity) {
		this.setHasAi(livingEntity.hasAI());
		this.setName(livingEntity.getType().name());
		this.setHealth(livingEntity.getHealth());
		this.setMaxHealth(livingEntity.getMaxHealth());
		this.setKillPlayer(livingEntity.getKiller());
		this.setEntityLocation(livingEntity.getLocation());
		this.setCanPickupItems(livingEntity.getCanPickupItems());
		this.setEntityWorld(livingEntity.getWorld());
		this.setPlayer(livingEntity instanceof Player);
	}

	
	@ParamTypeAnnotation(param = "name")
	public String getName() {
		return name;
	}
	
	@ParamTypeAnnotation(param = "isPlayer")
	public boolean isPlayer() {
		return isPlayer;
	}


	@ParamTypeAnnotation(param = "health")
	public double getHealth() {
		return health;
	}

	@ParamTypeAnnotation(param = "maxHealth")
	public double getMaxHealth() {
		return maxHealth;
	}

	@ParamTypeAnnotation(param = "kill_player")
	public Player getKillPlayer() {
		return killPlayer;
	}

	@ParamTypeAnnotation(param = "ai")
	public boolean isHasAi() {
		return hasAi;
	}

	@ParamTypeAnnotation(param = "ConPickupItems")
	public boolean isCanPickupItems() {
		return canPickupItems;
	}
	/**
	 * The cast truncates toward zero, so an X of 12.9 becomes 12 and -3.7 becomes -3.
	 */
	@ParamTypeAnnotation(param = "X")
	public int getX() {
		return (int) entityLocation.getX();
	}

	@ParamTypeAnnotation(param = "Y")
	public int getY() {
		return (int) entityLocation.getY();
	}
	
	@ParamTypeAnnotation(param = "Z")
	public int getZ() {
		return (int) entityLocation.getZ();
	}
	
	@ParamTypeAnnotation(param = "world_name")
	public String getWorldName() {
		return entityWorld.getName();
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public void setMaxHealth(double maxHealth) {
		this.maxHealth = maxHealth;
	}

	public void setHasAi(boolean hasAi) {
		this.hasAi = hasAi;
	}

	public void setKillPlayer(Player killPlayer) {
		this.killPlayer = killPlayer;
	}

	public void setEntityLocation(Location entityLocation) {
		this.entityLocation = entityLocation;
	}

	public void setEntityWorld(World entityWorld) {
		this.entityWorld = entityWorld;
	}

	public void setCanPickupItems(boolean canPickupItems) {
		this.canPickupItems = canPickupItems;
	}

	public void setPlayer(boolean player) {
		isPlayer = player;
	}

	
	/**
	 * Slot i of the result holds the value for the i-th key in the set's iteration order, so
	 * callers must read the array against the same set. Keys match case-insensitively. A key with
	 * no tagged getter, or whose getter throws, leaves its slot null. For {"health", "x"} on an
	 * entity with 20 health at x = 5.6, the result is [20.0, 5] in that order.
	 */
	public Object[] getParams(Set<String> params) {
		Method[] methods = this.getClass().getMethods();
		Object[] value = new Object[params.size()];
		int i = 0;
		for(String item : params) {
			for(Method m : methods) {
				if(m.isAnnotationPresent(ParamTypeAnnotation.class)) {
					ParamTypeAnnotation paramTypeAnnotation = m.getAnnotation(ParamTypeAnnotation.class);
					if(paramTypeAnnotation.param().equalsIgnoreCase(item)){
						try {
							// If two getters share a key, the one reached later in getMethods
							// order overwrites the slot.
							value[i] = m.invoke(this);
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						} catch (InvocationTargetException e) {
							e.printStackTrace();
						}
					}
				}
			}
			i++;
		}
		return value;
	}
}
