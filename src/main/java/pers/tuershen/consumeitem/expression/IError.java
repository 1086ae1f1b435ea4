/*
 * Reports how many errors a parse found and their details, typed by the caller.
 */
package pers.tuershen.consumeitem.expression;

public interface IError {
    int getErrorSize();

    <E> E getErrorInfo();

}
