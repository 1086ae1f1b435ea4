/*
 * Looks up strings stored in runtime annotations through reflection. getType reads the
 * NodeAnnotation type on a given class. getCommandType searches the methods declared on
 * ImplementCommands for a CommandsAnnotation whose type matches a key. isNBTTagType checks whether
 * a public method named analysis on a class lists a given tag in its NBTTagAnnotation. When
 * nothing matches, the result is null or false.
 */
package pers.tuershen.consumeitem.expression.analysis.util;

import java.lang.reflect.Method;

import pers.tuershen.consumeitem.expression.analysis.factory.implement.instructions.ImplementCommands;
import pers.tuershen.consumeitem.expression.annotation.CommandsAnnotation;
import pers.tuershen.consumeitem.expression.annotation.NBTTagAnnotation;
import pers.tuershen.consumeitem.expression.annotation.NodeAnnotation;

/**
 * 解析文法所采用的动态方法
 */
public class GrammarType {
    /**
     * 解析文法子类识别标签
     */
    public static String getType(Class<?> cl){
        // A null class, or a class without NodeAnnotation, gives null.
        if (cl != null){
            if (cl.isAnnotationPresent(NodeAnnotation.class)){
                NodeAnnotation node = cl.getAnnotation(NodeAnnotation.class);
                return node.type();
            }
        }
        return null;
    }
    /**
     * The comparison ignores case but returns the annotation's own spelling: a key "say" that
     * matches an annotation type "SAY" returns "SAY". A null key returns null without any
     * reflection.
     */
    public static String getCommandType(String key){
        if (key != null){
            Class<?> cl = ImplementCommands.class;
            Method[] mt = cl.getDeclaredMethods();
            for (Method method : mt) {
                if (method.isAnnotationPresent(CommandsAnnotation.class)) {
                    CommandsAnnotation cmd = method.getAnnotation(CommandsAnnotation.class);
                    if (cmd.type().equalsIgnoreCase(key)) {
                        return cmd.type();
                    }
                }
            }
        }
        return null;
    }
    /**
     * 检查子方法是否符合《注解：NBT标签》的标签内
     */
    public static boolean isNBTTagType(Class<?> clazz, String type) {
        //获取当前类的所有方法
        Method[] clazzMethods = clazz.getMethods();
        /*在当前类的方法体中分类判断有没有注解，
         * 如果有就运行它里面的属性值NBTTagType（String[] nbtType();）*/
        for (Method method : clazzMethods) {
            // Method names are compared ignoring case, and getMethods includes inherited public
            // methods, so an annotated analysis method from a superclass also counts. The first
            // tag that matches returns true.
            if (method.getName().equalsIgnoreCase("analysis")) {
                if (method.isAnnotationPresent(NBTTagAnnotation.class)){
                    NBTTagAnnotation nbtTagAnnotation = method.getAnnotation(NBTTagAnnotation.class);
                    String[] nbtArray = nbtTagAnnotation.nbtType();
                    for(String item:nbtArray){
                        if (item.equalsIgnoreCase(type)){
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
