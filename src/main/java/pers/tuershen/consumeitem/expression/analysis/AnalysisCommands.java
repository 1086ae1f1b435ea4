/*
 * Parses the commands configuration, where each node maps to lines written as a bracketed type
 * followed by a value, into per-node maps from command type to value list. analysis walks every
 * node and line, resolves each bracketed type through GrammarType, and collects the text after the
 * bracket. For each line it rejects, it records an error message keyed by line number. After all
 * nodes it logs a summary and the errors, then stores the parsed result in the shared
 * MonsterFactory under "#".
 */
package pers.tuershen.consumeitem.expression.analysis;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pers.tuershen.consumeitem.ConsumeItemMain;
import pers.tuershen.consumeitem.expression.IBaseAnalysis;
import pers.tuershen.consumeitem.expression.ICommands;
import pers.tuershen.consumeitem.expression.IError;
import pers.tuershen.consumeitem.expression.analysis.factory.MonsterFactory;
import pers.tuershen.consumeitem.expression.analysis.util.GrammarType;

public class AnalysisCommands extends Analysis implements IBaseAnalysis, ICommands, IError {
    private Map<String, List<String>> commandsMap;

    /**
     * Maps each node name to a map from 1-based line number to a formatted error message.
     */
    private Map<String, Map<Integer, String>> errorInfo;

    /**
     * Maps each node name to a map from command type to the values of that type, in line order.
     */
    private Hashtable<String, Map<String, List<String>>> correct;

    /**
     * The total number of rejected lines across all nodes. Nothing in analysis resets it.
     */
    private int errorSize;

    private MonsterFactory monsterFactory;


    /**
     * el is cast to Map<String, List<String>> without a check. A non-Map fails here, while wrong
     * element types fail only when entries are read.
     */
    @SuppressWarnings("unchecked")
    public <E> AnalysisCommands(E el, MonsterFactory monsterFactory) {
        this.commandsMap = (Map<String, List<String>>) el;
        this.errorInfo = new Hashtable<>();
        this.correct = new Hashtable<>();
        this.monsterFactory = monsterFactory;
    }


    @Override
    public void analysis() {
        if (commandsMap == null) {
            throw new NullPointerException("[ConsumeItem] 加载物品文件配置错误！请检查commands文件是否有数据，这错误不会影响插件正常运行");
        }
        Set<String> keySet = commandsMap.keySet();
        Iterator<String> ior = keySet.iterator();
        while (ior.hasNext()) {
            Hashtable<String, List<String>> correctValue = new Hashtable<String, List<String>>();
            String next = ior.next();
            List<String> cmd = commandsMap.get(next);
            Hashtable<Integer, String> error = new Hashtable<>();
            int index = 0;
            String commandType = null;

            List<String> l;
            for (int i = 0; i < cmd.size(); i++) {
                char[] c = cmd.get(i).toCharArray();
                index++;
                StringBuffer bf = new StringBuffer();
                // Trace "[t]  say hi": j=1 collects "t", and j=2 hits ']' so the type is "t". If
                // GrammarType maps "t" to a command type T, k skips the two spaces and "say hi" is
                // added under T.
                for (int j = 1; j < c.length; j++) {
                    // A line not starting with '[', a line with no ']' before its last char, and a
                    // line like "[t]" that ends in ']' all go to the else branch as a generic
                    // syntax error. Lines shorter than two chars never enter this loop and are
                    // ignored without any message.
                    if (c[0] == '[' && j != c.length - 1) {
                        if (c[j] == ']') {
                            String type = bf.toString();
                            commandType = GrammarType.getCommandType(type);
                            if (commandType != null) {
                                bf = new StringBuffer();
                                // Only leading spaces are skipped. Once a non-space char is found,
                                // the rest of the line is copied, inner spaces included.
                                for (int k = j + 1; k < c.length; k++) {
                                    if (c[k] == ' ') {
                                        continue;
                                    }
                                    for (int l1 = k; l1 < c.length; l1++) {
                                        bf.append(c[l1]);
                                    }
                                    break;
                                }
                                String value = bf.toString();
                                // Values of the same type within one node accumulate in line
                                // order.
                                l = correctValue.get(commandType);
                                if (l != null && l.size() > 0) {
                                    l.add(value);
                                    correctValue.put(commandType, l);
                                } else {
                                    l = new ArrayList<String>();
                                    l.add(value);
                                    correctValue.put(commandType, l);
                                }
                            } else {
                                errorSize++;
                                error.put(index, "§c语法错误! 位置commands.yml中的§e" + next + "§c节点-第§e" + index + "§c行，"
                                        + "§a原因: " + "无法识别执行指令的类型  §b确定是[" + type + "]吗?");
                            }
                            // Scanning of this line stops once its first ']' has been handled, so
                            // any later brackets become part of the value.
                            break;
                        }
                        bf.append(c[j]);
                    } else {
                        errorSize++;
                        error.put(index, "§c语法错误! 位置commands.yml中的§e" + next + "§c节点-第§e" + index + "§c行");
                        break;
                    }
                }
            }
            // errorSize is the running total over all nodes processed so far, not this node's own
            // count.
            if (errorSize != 0) {
                errorInfo.put(next, error);
            }
            // Every node gets an entry, even one whose lines were all rejected; that entry is an
            // empty map.
            correct.put(next, correctValue);
        }
        ConsumeItemMain.plugin.getLogger().info("§b----------------指令集解析完毕-----------------------");
        ConsumeItemMain.plugin.getLogger().info("§a节点总数量:§e" + commandsMap.size());
        if (errorSize > 0) {
            Set<String> errorKeySet = errorInfo.keySet();
            Iterator<String> iterator = errorKeySet.iterator();
            ConsumeItemMain.plugin.getLogger().info("§a错误语法数:§c" + errorSize);
            ConsumeItemMain.plugin.getLogger().info("§c错误原因如下");
            String key;
            while (iterator.hasNext()) {
                key = iterator.next();
                Set<Integer> subKey = errorInfo.get(key).keySet();
                if (subKey.size() == 0) continue;
                ConsumeItemMain.plugin.getLogger().info("§d节点:[§e" + key + "§d]共出现§c" + subKey.size() + "§d个错误");
                Iterator<Integer> iterator1 = subKey.iterator();
                while (iterator1.hasNext()) {
                    Integer keyIndex = iterator1.next();
                    ConsumeItemMain.plugin.getLogger().info("§c具体原因: " + errorInfo.get(key).get(keyIndex));
                }
            }
        } else {
            ConsumeItemMain.plugin.getLogger().info("§a无错误");
        }
        // The result is published even when errors were found, and it holds only the accepted
        // lines.
        monsterFactory.setSubDataMap("#", correct);
    }

    @Override
    public int getErrorSize() {
        return errorSize;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E> E getErrorInfo() {
        return (E) errorInfo;
    }

}
