/*
 * Declares a runtime-visible annotation whose string element, value, may be omitted where it is
 * used.
 */
package f3;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface m {
    String value() default "";
}
