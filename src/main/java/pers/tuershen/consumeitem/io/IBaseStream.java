/*
 * Declares three lifecycle steps, reload, init and load, which IAnalysisStream builds on.
 */
package pers.tuershen.consumeitem.io;

public interface IBaseStream
{
    void reload();
    void init();
    void load();
}
