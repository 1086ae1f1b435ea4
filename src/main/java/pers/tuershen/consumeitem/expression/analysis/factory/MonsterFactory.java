/*
 * Keeps per-monster parsed script data and routes it to handler classes. pushAddDataNews lazily
 * creates one handler per node type (the classes in sub), caches it in implementMap, and has it
 * parse one key's lines. Handlers write results back through putConsole and read config through
 * getSubDataMap. Later, analysis takes a type map from console and, for each type, reflectively
 * calls implement on every cached handler whose NodeAnnotation type matches. So pushAddDataNews
 * for a node type must run before analysis can act on that type.
 */
package pers.tuershen.consumeitem.expression.analysis.factory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

import pers.tuershen.consumeitem.expression.IFactoryInterface;
import pers.tuershen.consumeitem.expression.analysis.event.listener.MonsterAnalysisListener;
import pers.tuershen.consumeitem.expression.analysis.factory.implement.analysis.ExecuteInstruction;
import pers.tuershen.consumeitem.expression.analysis.factory.implement.analysis.LogicImplement;
import pers.tuershen.consumeitem.expression.analysis.util.GrammarType;
import pers.tuershen.consumeitem.expression.annotation.NodeAnnotation;
import pers.tuershen.consumeitem.io.consume.stream.config.StreamMonster;

public class MonsterFactory implements MonsterAnalysisListener, IFactoryInterface {
    /**
     * Maps each handler class to its single cached instance; filled only by pushAddDataNews and
     * read by analysis.
     */
    private Map<Class<?>, Object> implementMap;
    /**
     * Handler classes tried in pushAddDataNews; null until the first push, then holds two entries.
     */
    private Set<Class<?>> sub;
    private String key;
    private List<String> data;
    private String node;
    //Map<命令类型，数据>
    private Map<String, Object> subDataMap;
    //Map<生物id，Map<命令类型，数据>>
    private Map<String, Map<String, Object>> console;
    /**
     * Node keywords for the condition and execute handlers; getLogic hands out this very array
     * rather than a copy.
     */
    private final static String[] LOGIC = {"如果", "执行"};

    /**
     * Builds a fresh one-entry map, so each call replaces everything stored for key: pushing a
     * second type for the same monster drops the first.
     */
    public void putConsole(String key, String type, Object value) {
        Map<String, Object> map = new Hashtable<>();
        map.put(type, value);
        console.put(key, map);
    }

    public Map<String, Map<String, Object>> getConsole() {
        return console;
    }

    public static String[] getLogic() {
        return LOGIC;
    }

    private StreamMonster monsterStream;

    public MonsterFactory(StreamMonster monsterStream) {
        this.monsterStream = monsterStream;
        implementMap = new Hashtable<>();
        subDataMap = new Hashtable<>();
        console = new Hashtable<>();
    }

    @Override
    public String getMonster(String name) {
        // Case-insensitive linear scan returning the key with its stored casing (e.g. "zombie"
        // finds "ZOMBIE"), ready for getMonsterMap, or null if none matches.
        Set<String> monsterSet = console.keySet();
        Iterator<String> iterator = monsterSet.iterator();
        while (iterator.hasNext()) {
            String monster = iterator.next();
            if (monster.equalsIgnoreCase(name)) {
                return monster;
            }
        }

        return null;
    }

    @Override
    public Map<String, Object> getMonsterMap(String name) {
        // Exact-case lookup, so resolve casing with getMonster first; null if the key was never
        // stored.
        return console.get(name);
    }

    /**
     * 执行方法
     *
     * @param map map[key]
     */
    @Override
    public void analysis(Map<String, Object> map, LivingEntity le, Player player) {
        //console:key，值类型
        Set<String> consoleSet = map.keySet();
        // Each type runs only on handlers already created by pushAddDataNews. A type with no
        // cached handler is skipped silently. Handlers receive only the entity, the stream and the
        // player, and read their own stored data.
        Iterator<String> iterator = consoleSet.iterator();
        // Every cached handler is checked for each type, so a type matching several annotated
        // handlers runs all of them.
        while (iterator.hasNext()) {
            String type = iterator.next();
            Set<Class<?>> subConsole = implementMap.keySet();
            Iterator<Class<?>> subIterator = subConsole.iterator();
            while (subIterator.hasNext()) {
                Class<?> cls = subIterator.next();
                if (cls.isAnnotationPresent(NodeAnnotation.class)) {
                    NodeAnnotation node = cls.getAnnotation(NodeAnnotation.class);
                    if (node.type().equalsIgnoreCase(type)) {
                        try {
                            // implement is looked up by name and exact parameter types on every
                            // call; a failure is printed and the loop moves on to the next
                            // handler.
                            Method method = cls.getMethod("implement", LivingEntity.class, StreamMonster.class, Player.class);
                            Object instance = implementMap.get(cls);
                            method.invoke(instance, le, monsterStream, player);
                        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * 由主解析类向生物解析类添加解析类型
     */
    @Override
    public void pushAddDataNews(String key, String node, List<String> value, MonsterFactory monsterFactory) {
        // Lazy set-up on the first push; iteration order over the HashSet is unspecified.
        if (sub == null) {
            sub = new HashSet<>();
            //将类添加进去
            sub.add(ExecuteInstruction.class);
            sub.add(LogicImplement.class);
        }
        for (Class<?> cl : sub) {
            // Node type of the class from GrammarType; classes without one are skipped.
            String next = GrammarType.getType(cl);
            if (next == null)
                continue;
            if (next.equalsIgnoreCase(node)) {
                // Reuse the cached handler so data it parsed on earlier pushes stays in the same
                // instance.
                Object o = implementMap.get(cl);
                try {
                    if (o == null) {
                        //解析类的构造方法需接收一个MonsterFactory参数
                        Constructor<?> declaredConstructor = cl.getDeclaredConstructor(MonsterFactory.class);
                        // The handler is built with the monsterFactory argument, not this, and
                        // cached for later pushes and for analysis.
                        o = declaredConstructor.newInstance(monsterFactory);
                        implementMap.put(cl, o);
                    }
                    // Each push re-parses, so a handler is called once per key with that key's
                    // lines; reflective failures are only printed.
                    Method analysis = o.getClass().getMethod("analysis", String.class, String.class, List.class);
                    //第一个为形参：key  第二个为节点类型：node 第三个为存储的数据：value
                    analysis.invoke(o, key, node, value);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String getNode() {
        return node;
    }

    @Override
    public void setNode(String node) {
        this.node = node;
    }

    @Override
    public Object getSubDataMap(String key) {
        return subDataMap.get(key);
    }

    @Override
    public void setSubDataMap(String key, Object value) {
        subDataMap.put(key, value);
    }

    public StreamMonster getMonsterStream() {
        return monsterStream;
    }

    public void setMonsterStream(StreamMonster monsterStream) {
        this.monsterStream = monsterStream;
    }
}
