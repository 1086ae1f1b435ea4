/*
 * Subject side of the monster analysis listener pattern: each push reads the factory's current
 * key, node and data, and forwards them to the given listener along with the factory itself.
 */
package pers.tuershen.consumeitem.expression.analysis.event;

import pers.tuershen.consumeitem.expression.analysis.event.listener.MonsterAnalysisListener;
import pers.tuershen.consumeitem.expression.analysis.event.listener.subject.MonsterAnalysisSubject;
import pers.tuershen.consumeitem.expression.analysis.factory.MonsterFactory;

/**
 * MonsterDataAnalysisEvent
 * 拓展解析器数据主题
 */
public class MonsterDataAnalysisEvent implements MonsterAnalysisSubject {
    private MonsterFactory monsterFactory;
    public MonsterDataAnalysisEvent(MonsterFactory monsterFactory){
        this.monsterFactory = monsterFactory;
    }

    @Override
    public void pushAddDataNews(MonsterAnalysisListener event) {
        // The values are read when this is called, not when the event was built, so the listener
        // sees whatever the factory holds at that moment.
        event.pushAddDataNews(monsterFactory.getKey(),monsterFactory.getNode(),monsterFactory.getData(),monsterFactory);
    }
}
