/*
 * Runtime type annotation naming a table and listing order-by columns with ascending flags; both
 * arrays default to empty.
 */
package com.lb.base.commons.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.AliasFor;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface OrderTable {
  // Aliased to value when read through Spring's annotation utilities.
  @AliasFor("value")
  String table() default "";

  @AliasFor("table")
  String value() default "";

  String[] orderBy() default {};

  boolean[] asc() default {};
}
