/*
 * Per-node accessors for a vault reward: its minimum and maximum bounds, id, name and lore, plus
 * the raw vault object.
 */
package pers.tuershen.consumeitem.expression;

import java.util.List;

public interface IVault {

	public <E> E getVault();
	
	public Double getMaxVault(String nodes);
	
	public Double getMinVault(String nodes);

	public String getId(String nodes);
	
	public String getName(String nodes);
	
    public List<String> getLore(String nodes);
	
}
