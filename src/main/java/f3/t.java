/*
 * Declares a runtime-visible annotation that requires a string value and has an encoded flag that
 * defaults to false.
 */
package f3;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface t {
    boolean encoded() default false;

    String value();
}
