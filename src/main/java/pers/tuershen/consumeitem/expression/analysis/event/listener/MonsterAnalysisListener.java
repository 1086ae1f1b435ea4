package pers.tuershen.consumeitem.expression.analysis.event.listener;

import java.util.List;

import pers.tuershen.consumeitem.expression.analysis.factory.MonsterFactory;

/**
 * MonsterAnalysisListener
 * 解析器监听器
 */
public interface MonsterAnalysisListener {
    /**
     * 直接输出发送的数据
     * @param key 节点
     * @param data 数据
     */
    void pushAddDataNews(String key, String node, List<String> data, MonsterFactory monsterFactory);
}
