/*
 * Runtime marker on methods holding two string arrays, one of condition keywords and one of
 * operators, both read through reflection.
 */
package pers.tuershen.consumeitem.expression.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 条件语句节点
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ConditionalAnnotation {
    String[] conditional();
    String[] arithmetic();
}
