/*
 * Wraps one IBaseAnalysis given at construction and runs its analysis each time analysis is called
 * on this event.
 */
package pers.tuershen.consumeitem.io.consume.event;

import pers.tuershen.consumeitem.expression.IBaseAnalysis;

public class ConsumeEvent {
    private IBaseAnalysis subClass;

    public ConsumeEvent(IBaseAnalysis subClass) {
        this.subClass = subClass;
    }

    public void analysis() {
        subClass.analysis();
    }
}
