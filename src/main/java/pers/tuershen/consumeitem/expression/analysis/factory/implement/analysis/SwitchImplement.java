/*
 * Registers a handler for the 选择 node type that keeps the factory it is given but neither parses
 * nor executes anything: both listener callbacks return immediately.
 */
package pers.tuershen.consumeitem.expression.analysis.factory.implement.analysis;

import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

import pers.tuershen.consumeitem.expression.analysis.Analysis;
import pers.tuershen.consumeitem.expression.analysis.event.listener.ImplementListener;
import pers.tuershen.consumeitem.expression.analysis.factory.MonsterFactory;
import pers.tuershen.consumeitem.expression.annotation.NodeAnnotation;
import pers.tuershen.consumeitem.io.consume.stream.config.StreamMonster;

@NodeAnnotation(type = "选择")
public class SwitchImplement extends Analysis implements ImplementListener {

    private MonsterFactory monsterFactory;

    public SwitchImplement( MonsterFactory monsterFactory) {
        this.monsterFactory = monsterFactory;
    }

    /**
     * Lines of a 选择 node are not passed to putConsole here, as the 如果 handler does.
     */
    @Override
    public void analysis(String key, String node, List<String> data) {

    }

    /**
     * Running this handler leaves the entity and player unchanged.
     */
    @Override
    public void implement(LivingEntity lv,StreamMonster monsterStream, Player player) {

    }
}
