/*
 * Method annotation that holds a type string and is kept at run time, so reflection can read it.
 */
package pers.tuershen.consumeitem.serializable.annoatation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface NBTTagTypeAnnotation {
    String type();
}
