/*
 * Runtime marker on methods carrying a single type string, kept in the class file so reflection
 * can find it at run time.
 */
package pers.tuershen.consumeitem.expression.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表达式方法类型识别
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ExpressionAnnotation {
    String type();
}
