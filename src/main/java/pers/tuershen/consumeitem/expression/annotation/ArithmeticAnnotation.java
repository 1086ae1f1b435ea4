/*
 * Runtime-retained marker on type uses, carrying one operation string that reflection can read
 * while the program runs.
 */
package pers.tuershen.consumeitem.expression.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 运算识别注解
 */
@Target(ElementType.TYPE_USE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ArithmeticAnnotation {
    String operation();
}
