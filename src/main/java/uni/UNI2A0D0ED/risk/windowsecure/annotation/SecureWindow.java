/*
 * Marks an activity class for secure-window handling; it is kept at runtime for reflection and is
 * not inherited by subclasses.
 */
package uni.UNI2A0D0ED.risk.windowsecure.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface SecureWindow {
}
