/*
 * Empty marker interface declaring no methods; implementing it adds no obligations.
 */
package pers.tuershen.consumeitem.expression.analysis.event.listener.subject;

public interface ImplementSubject {
}
