/*
 * Parses an execute block of script lines into prefixed instructions and later runs them for an
 * entity. analysis joins the lines, scans for prefix characters and lets analysisData read each
 * name and look it up in the config the factory holds for that prefix. The result is stored in
 * this instance under the upper-cased key and also pushed to the factory's console. implement then
 * fetches the stored map by the entity's type name and hands it to Implement.
 */
package pers.tuershen.consumeitem.expression.analysis.factory.implement.analysis;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

import pers.tuershen.consumeitem.ConsumeItemMain;
import pers.tuershen.consumeitem.expression.analysis.Analysis;
import pers.tuershen.consumeitem.expression.analysis.event.listener.ImplementListener;
import pers.tuershen.consumeitem.expression.analysis.factory.MonsterFactory;
import pers.tuershen.consumeitem.expression.analysis.factory.implement.Implement;
import pers.tuershen.consumeitem.expression.analysis.util.GrammarType;
import pers.tuershen.consumeitem.expression.annotation.NodeAnnotation;
import pers.tuershen.consumeitem.io.consume.stream.config.StreamMonster;

/**
 * 执行 类型
 * 分析 类型
 */
@NodeAnnotation(type = "执行")
public class ExecuteInstruction extends Analysis implements ImplementListener {
    //<命令类型，数据>
    private Map<String,Map<String,Object>> cmdMap=new Hashtable<>();

    /**
     * 用于存储过滤后的数据，外层String为key，内层String为数据类型 例如：#+give
     */
    private Map<String, Object> console;

    private MonsterFactory monsterFactory;

    /**
     * MonsterFactory creates this class reflectively and needs exactly this single-argument
     * constructor.
     */
    public ExecuteInstruction(MonsterFactory monsterFactory) {
        this.monsterFactory = monsterFactory;

        // console outlives each analysis call and collects one entry per key this instance parses.
        console = new HashMap<String, Object>();
    }

    /**
     * 分析需要处理的数据
     */
    public int analysisData(char[] c, int o, String type, String key) {
        StringBuffer bf = new StringBuffer();
        int i;
        // Reads from the char after the prefix, dropping spaces, and stops only at '+' or the end,
        // so other prefix chars become part of the name. E.g. "#give +@x" with o=0 reads "give"
        // and returns 6, the '+' index; the caller's i++ then lands on '@'.
        for (i = o + 1; i < c.length; i++) {
            if (c[i] != ' ') {
                if (c[i] == '+') {
                    break;
                }
                bf.append(c[i]);
            }
        }
        String value = bf.toString();
        //读取YML中为此类型命令的数据
        Hashtable<String, Map<String, Object>> correct = (Hashtable<String, Map<String, Object>>) monsterFactory.getSubDataMap(type);

        if (correct != null) {
            //前缀字段名
            Map<String, Object> cmd = correct.get(value);
            if (cmd != null) {
                // A '#' match replaces the whole '#' entry with its data, so only the last '#'
                // name survives; other prefixes gather one entry per name.
                if (type.equalsIgnoreCase("#")) {
                    cmdMap.put(type, cmd);
                } else {
                    Map<String, Object> map = cmdMap.get(type);
                    if (map == null) {
                        map = new HashMap<>();
                    }
                    map.put(value, cmd);
                    cmdMap.put(type, map);
                }
                return i;
            }
        }
        // Unknown names are logged with the key and skipped; the scan still resumes at the
        // returned index.
        ConsumeItemMain.plugin.getLogger().info("§c出现错误！无法识别§a" + type + "" + value + "§c指令！出现错误的位置：§b" + key + "§c节点中!");
        return i;
    }

    /**
     * 分析String * , # $ @ ~ 数据
     * <p>
     * 1，过滤无用的数据
     * 2，通过要过滤出前缀：确定数据类型
     * 3，获取后缀名：key
     */
    @Override
    public void analysis(String key, String node, List<String> dataList) {
        // A fresh map per call, so maps already stored in console and in the factory for earlier
        // keys stay unchanged.
        cmdMap=new Hashtable<>();
        if (dataList.size() > 0) {
            StringBuffer data = new StringBuffer();
            // Lines are joined with no separator, so one instruction may span lines.
            dataList.forEach(data::append);
            char[] c = data.toString().toCharArray();//数据块
            for (int i = 0; i < c.length; i++) {
                //确定数据范围
                switch (c[i]) {
                    case '#':
                        i = analysisData(c, i, "#", key);
                        break;
                    case '$':
                        i = analysisData(c, i, "$", key);
                        break;
                    case '*':
                        i = analysisData(c, i, "*", key);
                        break;
                    case '@':
                        i = analysisData(c, i, "@", key);
                        break;
                    case '~':
                        i = analysisData(c, i, "~", key);
                        break;
                }
            }
        }
        // Stored upper-cased, as implement looks it up by lv.getType().name().
        console.put(key.toUpperCase(), cmdMap);//key 是生物实体
        // Also registered with the factory under this class's node type; putConsole replaces any
        // earlier entry for key.
        monsterFactory.putConsole(key, GrammarType.getType(getClass()), cmdMap);

    }

    @Override
    public void implement(LivingEntity lv, StreamMonster monsterStream, Player player) {
        // Null when no key matching the entity's type name has been parsed.
        Object map = console.get(lv.getType().name());
        Implement.implement(lv, map, monsterStream, player);
    }
}
