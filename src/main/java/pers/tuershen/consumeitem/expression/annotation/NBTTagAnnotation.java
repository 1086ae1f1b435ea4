/*
 * Runtime marker on methods listing tag names. GrammarType.isNBTTagType checks an analysis
 * method's list for a match, ignoring case.
 */
package pers.tuershen.consumeitem.expression.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * NBT标签变量
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NBTTagAnnotation {
    String[] nbtType();
}
