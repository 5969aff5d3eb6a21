/*
 * Runtime field annotation holding an ordering flag, a column name and an ascending flag, which
 * default to off, empty and ascending.
 */
package com.lb.base.commons.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.AliasFor;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface OrderField {
  boolean order() default false;

  // Aliased to value, so either name sets both when read through Spring's annotation utilities.
  @AliasFor("value")
  String column() default "";

  @AliasFor("column")
  String value() default "";

  boolean asc() default true;
}
