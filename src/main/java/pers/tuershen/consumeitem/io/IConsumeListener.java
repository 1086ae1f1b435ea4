package pers.tuershen.consumeitem.io;

import pers.tuershen.consumeitem.expression.IBaseAnalysis;

/**
 * 消耗品的自动化监听
 */
public interface IConsumeListener {
    <E> void analysisEvent(IBaseAnalysis baseAnalysis);
}
