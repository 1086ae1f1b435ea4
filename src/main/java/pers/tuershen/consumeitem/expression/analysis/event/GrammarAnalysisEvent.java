/*
 * Holds a package-visible reference to the shared MonsterFactory for grammar-sugar parsing, and
 * has no behaviour of its own.
 */
package pers.tuershen.consumeitem.expression.analysis.event;

import pers.tuershen.consumeitem.expression.analysis.factory.MonsterFactory;

/**
 * GrammarAnalysisEvent
 * 语法糖解析事件
 */
public class GrammarAnalysisEvent {
    MonsterFactory monsterFactory;
    public GrammarAnalysisEvent(MonsterFactory monsterFactory){
        this.monsterFactory=monsterFactory;
    }

}
