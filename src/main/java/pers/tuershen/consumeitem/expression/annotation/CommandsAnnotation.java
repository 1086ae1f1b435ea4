/*
 * Runtime marker on methods whose type string GrammarType.getCommandType matches against a key,
 * ignoring case.
 */
package pers.tuershen.consumeitem.expression.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 指令方法类型识别
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CommandsAnnotation {
    String type();
}
