/*
 * Declares a runtime-visible annotation with one boolean element, allowUnsafeNonAsciiValues, that
 * defaults to false.
 */
package f3;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface j {
    boolean allowUnsafeNonAsciiValues() default false;
}
