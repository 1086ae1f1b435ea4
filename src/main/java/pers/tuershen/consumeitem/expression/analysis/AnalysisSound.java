/*
 * Checks that the sound map holds at least one node and passes it whole to the shared
 * MonsterFactory under the "~" key, with no per-node parsing.
 */
package pers.tuershen.consumeitem.expression.analysis;

import java.util.Map;

import pers.tuershen.consumeitem.expression.IBaseAnalysis;
import pers.tuershen.consumeitem.expression.analysis.factory.MonsterFactory;

/**
 * AnalysisSound
 * 音效表达式解析类
 */
public class AnalysisSound extends Analysis implements IBaseAnalysis {
    private Map<String, Map<String, Object>> soundMap;
    private MonsterFactory monsterFactory;

    public <E> AnalysisSound(E data, MonsterFactory monsterFactory) {
        // Unchecked cast: a non-Map fails here with ClassCastException, while wrong inner types
        // pass unnoticed until they are read.
        this.soundMap = (Map<String, Map<String, Object>>) data;
        this.monsterFactory = monsterFactory;
    }

    @Override
    public void analysis() {
        // An empty map throws NullPointerException and nothing is registered.
        if (soundMap.size() <= 0) {
            throw new NullPointerException("[ConsumeItem] 解析出错！sound.yml配置文件无数据! 但这不会影响插件运行");
        }
        monsterFactory.setSubDataMap("~", soundMap);
    }

}
