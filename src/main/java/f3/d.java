/*
 * Declares a runtime-visible annotation whose single boolean element, encoded, defaults to false.
 */
package f3;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface d {
    boolean encoded() default false;
}
