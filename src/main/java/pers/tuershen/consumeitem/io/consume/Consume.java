/*
 * Listener that handles an event by running analysis on the IBaseAnalysis it is given. A null
 * argument throws NullPointerException.
 */
package pers.tuershen.consumeitem.io.consume;

import pers.tuershen.consumeitem.expression.IBaseAnalysis;
import pers.tuershen.consumeitem.io.IConsumeListener;

public class Consume implements IConsumeListener {
    @Override
    public void analysisEvent(IBaseAnalysis baseAnalysis) {
        //执行解析语法
        baseAnalysis.analysis();
    }
}
