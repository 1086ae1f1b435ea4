/*
 * Listener that drives a MonsterEvent through two named steps, first reload or init and then
 * analysis, writing a log line between them.
 */
package pers.tuershen.consumeitem.io.consume;

import pers.tuershen.consumeitem.ConsumeItemMain;
import pers.tuershen.consumeitem.io.IMonsterListener;
import pers.tuershen.consumeitem.io.consume.event.MonsterEvent;

public class Monster implements IMonsterListener {
    @Override
    public void reloadEvent(MonsterEvent monsterEvent) {
        // Analysis is requested only after the reload call returns, which matches the logged
        // message that reloading is done.
        monsterEvent.initMethod("reload");
        ConsumeItemMain.plugin.getLogger().info("配置文件重载完毕！开始解析语法.....");
        monsterEvent.initMethod("analysis");
    }

    @Override
    public void initEvent(MonsterEvent monsterEvent) {
        monsterEvent.initMethod("init");
        ConsumeItemMain.plugin.getLogger().info("配置文件加载完毕！开始解析语法.....");
        monsterEvent.initMethod("analysis");
    }
}
