/*
 * Wraps a StreamMonster and passes each method name given to initMethod, unchanged, to that
 * stream's own initMethod.
 */
package pers.tuershen.consumeitem.io.consume.event;

import pers.tuershen.consumeitem.io.consume.stream.config.StreamMonster;

/**
 * 解析的监听事件
 */
public class MonsterEvent {
    private StreamMonster monsterStream;
    public MonsterEvent(StreamMonster monsterStream){
        this.monsterStream = monsterStream;
    }
    public void initMethod(String method){
        monsterStream.initMethod(method);
    }
}
