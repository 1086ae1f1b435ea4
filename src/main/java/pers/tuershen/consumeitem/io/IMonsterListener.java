/*
 * Callbacks for reload and load events, each receiving a MonsterEvent that passes method names on
 * to a stream.
 */
package pers.tuershen.consumeitem.io;

import pers.tuershen.consumeitem.io.consume.event.MonsterEvent;

public interface IMonsterListener {
    /**
     * 重载事件
     */
    void reloadEvent(MonsterEvent monsterEvent);

    /**
     * 加载事件
     */
    void initEvent(MonsterEvent monsterEvent);
}
