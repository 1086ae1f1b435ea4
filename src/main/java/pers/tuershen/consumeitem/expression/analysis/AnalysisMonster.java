/*
 * Reads the monster configuration, where each node maps to a list of lines, and dispatches each
 * node whose first line names a known logic type. The type is the text inside the leading brackets
 * of that first line, matched case-insensitively against MonsterFactory.getLogic(). On a match,
 * the shared MonsterFactory is loaded with the node's lines, key and type and then pushed to a
 * MonsterDataAnalysisEvent subject. registerBukkitEvents and disableBukkitEvents add and remove
 * the kill listener that uses the same factory.
 */
package pers.tuershen.consumeitem.expression.analysis;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.event.HandlerList;

import pers.tuershen.consumeitem.ConsumeItemMain;
import pers.tuershen.consumeitem.expression.IBaseAnalysis;
import pers.tuershen.consumeitem.expression.IMonster;
import pers.tuershen.consumeitem.expression.analysis.event.MonsterDataAnalysisEvent;
import pers.tuershen.consumeitem.expression.analysis.event.listener.subject.MonsterAnalysisSubject;
import pers.tuershen.consumeitem.expression.analysis.factory.MonsterFactory;
import pers.tuershen.consumeitem.io.consume.stream.config.StreamMonster;
import pers.tuershen.consumeitem.listener.PlayerKillMonster;

public class AnalysisMonster extends Analysis implements IBaseAnalysis, IMonster {

    /**
     * Maps each node name to its config lines. Only the first line of each node is inspected here.
     */
    private Map<String, List<String>> monsterStream;
    /**
     * Created at the first matching node and reused for all later ones.
     */
    private MonsterAnalysisSubject monsterAnalysisSubject;
    private MonsterFactory monsterFactory;


    @SuppressWarnings("unchecked")
    public <E> AnalysisMonster(E el, MonsterFactory monsterFactory) {
        monsterStream = (Map<String, List<String>>) el;
        this.monsterFactory = monsterFactory;
    }


    @SuppressWarnings("all")
    @Override
    public void analysis() {
        // When there is no monster data, all of the plugin's listeners are unregistered before the
        // exception propagates.
        if (monsterStream == null || monsterStream.size() == 0) {
            disableBukkitEvents();
            throw new NullPointerException("[ConsumeItem] 发生错误！monster.yml文件无数据，无法进行解析！");
        }
        ConsumeItemMain.plugin.getLogger().info("§b----------------主配置文件解析结果-----------------------");
        Set<String> keySet = monsterStream.keySet();
        Iterator<String> itr = keySet.iterator();
        keys:
        while (itr.hasNext()) {
            String next = itr.next();
            List<String> tag = monsterStream.get(next);
            // Nodes with a null or empty line list are skipped without a log message.
            if (tag != null && tag.size() != 0) {
                String first = tag.get(0);
                char[] c = first.toCharArray();
                StringBuilder bf = new StringBuilder();
                for (int i = 1; i < c.length; i++) {
                    // The first line must be "[T]" followed by at least one more char. "[T] x"
                    // with T in getLogic() is accepted, while "[T]" alone reaches the last index
                    // and is logged as a syntax error.
                    if (c[0] == '[' && i != c.length - 1) {
                        if (c[i] == ']') {
                            String node = bf.toString();
                            for (String type : MonsterFactory.getLogic()) {
                                if (node.equalsIgnoreCase(type)) {
                                    if (monsterAnalysisSubject == null) {
                                        monsterAnalysisSubject = new MonsterDataAnalysisEvent(monsterFactory);
                                    }
                                    // One factory instance is refilled for every node, so anything
                                    // pushAddDataNews keeps from it must be read before the next
                                    // node overwrites it.
                                    monsterFactory.setData(tag);
                                    monsterFactory.setKey(next);
                                    monsterFactory.setNode(node);
                                    monsterAnalysisSubject.pushAddDataNews(monsterFactory);
                                    // Control moves straight to the next node, so the first
                                    // matching logic type wins and the rest of the line is not
                                    // scanned.
                                    continue keys;
                                }
                            }
                            ConsumeItemMain.plugin.getLogger().info("§c语法错误！位置 §a" + next + " §c节点中的第§e 1 §c行" + ",没有§b[" + node + "]§c执行类型!");
                            // An unknown type ends the scan of this node after logging it.
                            break;
                        }
                        bf.append(c[i]);
                        continue;
                    }
                    ConsumeItemMain.plugin.getLogger().info("§c语法错误！位置 §a" + next + " §c节点中的第§e 1 §c行");
                    break;
                }
            }
        }
    }

    @Override
    public void registerBukkitEvents(StreamMonster monsterStream) {
        // Each call registers another listener instance, so repeated calls leave several
        // registered.
        Bukkit.getPluginManager().registerEvents(new PlayerKillMonster(monsterFactory, monsterStream.getCraftEntity()), ConsumeItemMain.plugin);
    }

    @Override
    public void disableBukkitEvents() {
        // Removes every listener this plugin registered, not just the kill listener.
        HandlerList.unregisterAll(ConsumeItemMain.plugin);
    }

    @Override
    public void getMonster(String key) {

    }
}
