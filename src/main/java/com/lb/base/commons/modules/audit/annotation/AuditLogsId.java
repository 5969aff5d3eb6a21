/*
 * Marks a field or method with an optional primaryKey string that stays readable through
 * reflection at runtime.
 */
package com.lb.base.commons.modules.audit.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD,ElementType.METHOD})
public @interface AuditLogsId {
    String primaryKey() default "";
}
