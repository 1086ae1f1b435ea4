/*
 * A single entry point that runs one parse step, implemented by each Analysis class.
 */
package pers.tuershen.consumeitem.expression;

public interface IBaseAnalysis {
	public void analysis();	
}
