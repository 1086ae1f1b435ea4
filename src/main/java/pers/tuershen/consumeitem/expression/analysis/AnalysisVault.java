/*
 * Validates each economy node's "number" range text, such as "[10-20]", and rewrites each valid
 * one in place as a map holding min and max doubles. Failures are kept per node in errorInfo and
 * counted in errorSize, then summarised in the log. The whole map is then registered with the
 * shared MonsterFactory under "$". The getters read this rewritten map, so getMinVault and
 * getMaxVault give numbers only after analysis has run, and only for nodes that parsed.
 */
package pers.tuershen.consumeitem.expression.analysis;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pers.tuershen.consumeitem.ConsumeItemMain;
import pers.tuershen.consumeitem.expression.IBaseAnalysis;
import pers.tuershen.consumeitem.expression.IError;
import pers.tuershen.consumeitem.expression.IVault;
import pers.tuershen.consumeitem.expression.analysis.factory.MonsterFactory;

/**
 * AnalysisVault
 * 经济系统解析类
 */
public class AnalysisVault extends Analysis implements IBaseAnalysis, IVault, IError {
    private Map<String, Map<String, Object>> vaultMap;
    /**
     * Reset at the start of each run; each failing node adds exactly one, because every failure
     * path leaves the node at once.
     */
    private int errorSize = 0;
    /**
     * Node name to a table of position to message; only failing nodes get an entry.
     */
    private Map<String, Map<Integer, Object>> errorInfo;
    private MonsterFactory monsterFactory;

    public <E> AnalysisVault(E data, MonsterFactory monsterFactory) {
        this.vaultMap = (Map<String, Map<String, Object>>) data;
        this.errorInfo = new Hashtable<>();
        this.monsterFactory = monsterFactory;

    }

    @Override
    public void analysis() {
        Set<String> key;
        Iterator<String> itr;
        if (vaultMap.size() <= 0) {
            throw new NullPointerException("[ConsumeItem] 解析出错！vault配置文件无数据!");
        }
        errorSize = 0;
        key = vaultMap.keySet();
        itr = key.iterator();
        String next, v;
        char[] ch;
        StringBuffer buffer;
        double min, max;
        // 1-based position of the node in key-set iteration order, used as the key of its error
        // entry.
        Integer index = 0;
        nodes:
        while (itr.hasNext()) {
            Hashtable<Integer, Object> error = new Hashtable<Integer, Object>();
            next = itr.next();
            v = (String) vaultMap.get(next).get("number");
            index++;
            // A missing "number" is recorded and the node is left unchanged.
            if (v == null) {
                error.put(index, "number的值为空！请检查vault配置文件中的" + next + "节点");
                errorInfo.put(next, error);
                errorSize++;
                continue;
            }
            // "[10-20]" passes this check; "10-20" or "" fails it.
            ch = v.toCharArray();
            // 格式应为 [最小值-最大值]
            if (ch.length == 0 || ch[0] != '[' || ch[ch.length - 1] != ']') {
                error.put(index, "语法错误! 请检查vault配置文件中的" + next + "节点number项是否错误!");
                errorInfo.put(next, error);
                errorSize++;
                continue;
            }
            buffer = new StringBuffer();
            // Both start at -1.0, so text without a '-', such as "[5]", ends with min -1.0 and max
            // 5.0.
            min = -1.0D;
            max = -1.0D;
            // Characters between the brackets collect in buffer, and each '-' closes a min
            // segment; with two dashes, "[1-2-3]" ends with min 2.0 and max 3.0.
            for (int i = 1; i < ch.length - 1; i++) {
                if (ch[i] != '-') {
                    buffer.append(ch[i]);
                    continue;
                }
                // Parsed without a catch, so an empty or non-numeric segment, as in "[-5]", throws
                // NumberFormatException out of analysis before the summary or registration.
                Double value = Double.valueOf(buffer.toString());
                // A min of zero or below is rejected, and the node is counted once and left.
                if (value > 0.0D) {
                    min = value;
                    buffer = new StringBuffer();
                } else {
                    error.put(index, "语法错误! 请检查vault配置文件中的" + next + "节点number项是否错误!");
                    errorInfo.put(next, error);
                    errorSize++;
                    continue nodes;
                }
            }
            Double value = 0.0D;
            // The last segment is the max; "[10-]" leaves buffer empty, and the failure is
            // recorded and then rethrown, which skips the summary and registration.
            try {
                value = Double.valueOf(buffer.toString());
            } catch (NumberFormatException e) {
                error.put(index, "语法错误! 请检查vault配置文件中的" + next + "节点number项是否错误!");
                errorInfo.put(next, error);
                errorSize++;
                throw new NumberFormatException("[ConsumeItem] §c解析number节点时出错! 请检查vault配置文件中的§a" + next + "§c节点number项是有语法错误!");
            }
            // Max must be positive and at least min: "[20-10]" fails, while "[10-10]" gives min
            // 10.0 and max 10.0; a rejected node keeps its raw string.
            if (value <= 0.0D || value < min) {
                error.put(index, "语法错误! 请检查vault配置文件中的" + next + "节点number项是否错误!");
                errorInfo.put(next, error);
                errorSize++;
            } else {
                max = value;
                Hashtable<String, Object> number = new Hashtable<String, Object>();
                number.put("min", min);
                number.put("max", max);
                // Replaces the string inside the node's own map, so the map given to the
                // constructor changes and the getters later find a Map.
                vaultMap.get(next).put("number", number);
            }
        }
        ConsumeItemMain.plugin.getLogger().info("§b----------------经济系统解析完毕-----------------------");
        ConsumeItemMain.plugin.getLogger().info("§a节点总数量:§e" + vaultMap.size());
        if (errorSize > 0) {
            Set<Integer> subKey;
            Set<String> errorKeySet = errorInfo.keySet();
            Iterator<String> iterator = errorKeySet.iterator();
            ConsumeItemMain.plugin.getLogger().info("§a错误语法数:§c" + errorSize);
            ConsumeItemMain.plugin.getLogger().info("§c错误原因如下");
            while (iterator.hasNext()) {
                next = iterator.next();
                subKey = errorInfo.get(next).keySet();
                if (subKey.size() == 0)
                    continue;

                ConsumeItemMain.plugin.getLogger().info("§d节点:[§e" + next + "§d]共出现§c" + subKey.size() + "§d个错误");
                Iterator<Integer> iterator1 = subKey.iterator();
                while (iterator1.hasNext()) {
                    Integer keyIndex = iterator1.next();
                    ConsumeItemMain.plugin.getLogger().info("§c具体原因: " + errorInfo.get(next).get(keyIndex));
                }
            }
        } else {
            ConsumeItemMain.plugin.getLogger().info("§a无错误");
        }
        // Registered even when some nodes failed; those nodes still hold their raw string under
        // "number".
        monsterFactory.setSubDataMap("$",vaultMap);
    }
    @Override
    public int getErrorSize() {
        return this.errorSize;
    }
    @Override
    public <E> E getErrorInfo() {
        // Unchecked cast; the caller gets the errorInfo field itself.
        return (E) errorInfo;
    }
    @Override
    public <E> E getVault() {
        return (E) vaultMap;
    }
    @Override
    public String toString() {
        return "VaultAnalysis{vaultMap=" + vaultMap + ", errorSize=" + errorSize + ", errorInfo=" + errorInfo + '}';
    }
    @Override
    public Double getMaxVault(String key) {
        // Null when the node has no parsed "number" map: the entry is missing, or it kept its
        // string after a parse error. The key itself must exist in the map.
        Object number = vaultMap.get(key).get("number");
        if (!(number instanceof Map)) {
            return null;
        }
        return (Double) ((Map<String, Object>) number).get("max");
    }
    @Override
    public Double getMinVault(String key) {
        // Same lookup as getMaxVault; a range without '-' returns -1.0 here.
        Object number = vaultMap.get(key).get("number");
        if (!(number instanceof Map)) {
            return null;
        }
        return (Double) ((Map<String, Object>) number).get("min");
    }
    @Override
    public List<String> getLore(String key) {
        // Unchecked cast; a key absent from vaultMap throws NullPointerException, and a missing
        // "lore" entry returns null.
        return (List<String>) vaultMap.get(key).get("lore");
    }

    @Override
    public String getId(String key) {
        return (String) vaultMap.get(key).get("id");
    }
    @Override
    public String getName(String key) {
        return (String) vaultMap.get(key).get("name");
    }
}
