/*
 * Carries out a parsed execute block for one entity. implement takes the per-prefix map built by
 * ExecuteInstruction and dispatches on each prefix. '#' entries go to annotated methods of one
 * shared ImplementCommands instance. '@', '$', '~' and '*' go to the static drop-item,
 * Vault-money, sound and particle helpers, and any other prefix is ignored.
 */
package pers.tuershen.consumeitem.expression.analysis.factory.implement;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

import pers.tuershen.consumeitem.expression.analysis.factory.implement.instructions.ImplementCommands;
import pers.tuershen.consumeitem.expression.analysis.factory.implement.instructions.ImplementDropItemStack;
import pers.tuershen.consumeitem.expression.analysis.factory.implement.instructions.ImplementDropVault;
import pers.tuershen.consumeitem.expression.analysis.factory.implement.instructions.ImplementParticle;
import pers.tuershen.consumeitem.expression.analysis.factory.implement.instructions.ImplementSoundEffects;
import pers.tuershen.consumeitem.expression.annotation.CommandsAnnotation;
import pers.tuershen.consumeitem.io.consume.stream.config.StreamMonster;

public class Implement {
    /**
     * A single ImplementCommands instance, created once when the class loads and shared by every
     * call; if creation throws, the error is printed and the field stays null.
     */
    private static Object implementCommands;
    static {
        try {
            implementCommands= ImplementCommands.class.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    public static void implement(LivingEntity lv, Object o, StreamMonster monsterStream, Player player){
        // Unchecked cast: o must be a map keyed by prefix strings, and each value's real shape
        // depends on the prefix, so it is cast again in its own case.
        Map<String,List<Object>> consoleType = (Map<String, List<Object>>) o;
        Set<String> key = consoleType.keySet();
        Iterator<String> iterator = key.iterator();
        while (iterator.hasNext()){
            String next = iterator.next();
            switch (next){
                case "#"://执行命令
                    // For '#', the value is the config entry itself, mapping each command type to
                    // its list of command lines.
                    Hashtable<String, List<String>> sendMessages=(Hashtable<String, List<String>>) consoleType.get(next);
                    Iterator<String> mes = sendMessages.keySet().iterator();
                    while (mes.hasNext()){
                        String type = mes.next();
                        // Every declared method is scanned for each type; a method runs only if
                        // its CommandsAnnotation type equals the type, ignoring case.
                        Method[] commandMethod = ImplementCommands.class.getDeclaredMethods();
                        for (Method m:commandMethod) {
                            if (m.isAnnotationPresent(CommandsAnnotation.class)){
                                CommandsAnnotation commandsAnnotation = m.getAnnotation(CommandsAnnotation.class);
                                if (commandsAnnotation.type().equalsIgnoreCase(type)){
                                    try {
                                        List<String> cmd=sendMessages.get(type);
                                        // Each line runs on its own: type "give" with lines ["a",
                                        // "b"] calls the matched method twice, each time with the
                                        // line, entity and player. The try wraps the whole loop,
                                        // so a failure on one line skips that type's remaining
                                        // lines.
                                        for (String item:
                                                cmd) {
                                            m.invoke(implementCommands,item,lv,player);
                                        }
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    } catch (InvocationTargetException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }


                    }

                    break;
                case "@"://掉落物品
                    // The other prefixes hold a map from each value name to its config data, as
                    // built by ExecuteInstruction.
                    Map<String, Map<String, Object>> itemMap= (Map<String, Map<String, Object>>) consoleType.get(next);
                    ImplementDropItemStack.dropItemStack(itemMap,lv,player);
                    break;
                case "$"://掉落Vault资金
                    Map<String, Map<String, Object>> vaultMap= (Map<String, Map<String, Object>>) consoleType.get(next);
                    ImplementDropVault.dropVault(vaultMap,lv,monsterStream,player);
                    break;
                case "~"://播放音效
                    Map<String,Map<String,Object>> sound= (Map<String, Map<String, Object>>) consoleType.get(next);
                    ImplementSoundEffects.soundEffects(sound,player,lv);
                    break;
                case "*"://粒子效果
                    Map<String,Map<String,Object>> particle= (Map<String, Map<String, Object>>) consoleType.get(next);
                    ImplementParticle.particle(particle,player,lv);
                    break;
                default:
                    break;

            }
        }
    }
}
