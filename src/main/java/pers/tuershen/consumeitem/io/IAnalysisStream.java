/*
 * Adds an analysis step to the reload, init and load lifecycle of IBaseStream.
 */
package pers.tuershen.consumeitem.io;

/**
 * 接口嵌套
 */
public interface IAnalysisStream extends IBaseStream{
    void analysis();
}
