/*
 * A single-method contract: pushAddDataNews hands a MonsterAnalysisListener to whatever implements
 * it.
 */
package pers.tuershen.consumeitem.expression.analysis.event.listener.subject;

import pers.tuershen.consumeitem.expression.analysis.event.listener.MonsterAnalysisListener;

/**
 * 生物识别类接口
 */
public interface MonsterAnalysisSubject {
    public void pushAddDataNews(MonsterAnalysisListener listener);
}
