/*
 * A marker interface with no members, implemented by the command parser.
 */
package pers.tuershen.consumeitem.expression;

public interface ICommands {
}
