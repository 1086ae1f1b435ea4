package pers.tuershen.consumeitem.expression.analysis.event.listener.subject;

/**
 * 语法分析观察者接口
 */
public interface GrammarAnalysisSubject {
    /**
     * 向语法分析类注册
     */
    public void register();
}
