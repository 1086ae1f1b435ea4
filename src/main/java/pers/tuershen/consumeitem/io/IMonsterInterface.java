/*
 * Extends the analysis lifecycle with choosing a method to run by name, loading classes and
 * handing out a MonsterFactory.
 */
package pers.tuershen.consumeitem.io;

import pers.tuershen.consumeitem.expression.analysis.factory.MonsterFactory;

public interface IMonsterInterface extends IAnalysisStream {
    /**
     * 设置执行方法
     */
    void initMethod(String str);

    /**
     * 加载需要执行的类
     */
    void loadClass();

    /**
     * 获取消耗品执行工厂对象
     */
    MonsterFactory getMonsterFactory();
}
