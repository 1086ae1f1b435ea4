/*
 * Holds the dropItem configuration, a map from each node to its properties, and answers per-node
 * reads of id, probability, lore and NBT tags. analysis only checks that the map exists and stores
 * it in the shared MonsterFactory under "@". get is a character scanner that splits text at a
 * delimiter.
 */
package pers.tuershen.consumeitem.expression.analysis;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import pers.tuershen.consumeitem.expression.IBaseAnalysis;
import pers.tuershen.consumeitem.expression.IDropItem;
import pers.tuershen.consumeitem.expression.IError;
import pers.tuershen.consumeitem.expression.analysis.factory.MonsterFactory;
import pers.tuershen.consumeitem.expression.annotation.NBTTagAnnotation;

public class AnalysisDropItem extends Analysis implements IBaseAnalysis, IDropItem, IError {

    private Map<String, Map<String, Object>> entityMap;
    private int errorSize = 0;
    private Map<String, Map<Integer, Object>> errorInfo;
    private MonsterFactory monsterFactory;

    @SuppressWarnings("unchecked")
    public <E> AnalysisDropItem(E el, MonsterFactory monsterFactory) {
        this.entityMap = (Map<String, Map<String, Object>>) el;
        this.errorInfo = new Hashtable<>();
        this.monsterFactory = monsterFactory;
    }


    @Override
    @NBTTagAnnotation(nbtType = {"end", "byte", "short", "int", "float", "double", "byteArray",
            "string", "list", "nbtTagCompound", "intArray", "longArray"})
    public void analysis() {
        if (entityMap == null) {
            throw new NullPointerException("[ConsumeItem] 加载物品文件配置错误！请检查dropItem文件是否有数据，这错误不会影响插件正常运行");
        }
        // The same map object is handed to the factory, so both sides read one shared instance.
        monsterFactory.setSubDataMap("@", entityMap);
    }

    /**
     * Scans c from i+1 up to the first char equal to type and returns [index of that char, text
     * before it]. With flag set, spaces are neither copied nor matched. For "x( 1 2)" with i=1,
     * type ')' and flag true, it returns [6, "12"]. With no terminator it returns [c.length,
     * null].
     */
    @SuppressWarnings("all")
    public List<Object> get(char[] c, int i, char type, boolean flag) {
        StringBuffer value = new StringBuffer();
        for (int j = i + 1; j < c.length; j++) {
            if (flag) {
                if (c[j] == ' ') {
                    continue;
                }
            }
            if (c[j] == type) {
                return Arrays.asList(j, value.toString());
            } else {
                value.append(c[j]);
            }
        }
        return Arrays.asList(c.length, null);
    }


    @Override
    public int getErrorSize() {
        return errorSize;
    }

    @SuppressWarnings("all")
    @Override
    public <E> E getErrorInfo() {
        return (E) errorInfo;
    }


    @Override
    public String getId(String key) {
        // key must name an existing node. The id is returned as stored, or null if the node has
        // none.
        return (String) entityMap.get(key).get("id");
    }


    @Override
    public Double getProbability(String key) {
        Double value = (Double) entityMap.get(key).get("probability");
        // A missing probability reads as 0.0.
        if (value == null) {
            return 0.0;
        }
        return value;
    }


    @SuppressWarnings("all")
    @Override
    public List<String> getLore(String key) {
        List<String> lore = (List<String>) entityMap.get(key).get("lore");
        // Missing lore and empty lore both become null, so callers need only a null check.
        if (lore == null || lore.size() == 0) {
            return null;
        }
        return lore;
    }


    @SuppressWarnings("all")
    @Override
    public Object getNBTTag(String key, String nbt) {
        // The tag property is cast to a Hashtable. A missing tag, or a missing name within it,
        // yields null.
        Hashtable<String, Object> value = (Hashtable<String, Object>) entityMap.get(key).get("tag");
        if (value == null) {
            return null;
        }
        return value.get(nbt);
    }

}
