/*
 * Declares a runtime-visible annotation that requires a string array value and has an optional
 * allowUnsafeNonAsciiValues flag that defaults to false.
 */
package f3;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface k {
    boolean allowUnsafeNonAsciiValues() default false;

    String[] value();
}
