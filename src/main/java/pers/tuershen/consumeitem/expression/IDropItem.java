/*
 * Per-node accessors for a drop item's id, probability, lore and named NBT tags.
 */
package pers.tuershen.consumeitem.expression;

import java.util.List;

public interface IDropItem {
	public String getId(String nodes);
	
	public Double getProbability(String nodes);
	
	public List<String> getLore(String nodes);
	
	public Object getNBTTag(String nodes,String name);
	
}
