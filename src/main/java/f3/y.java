/*
 * Declares a marker annotation with no elements whose presence can be read through reflection at
 * runtime.
 */
package f3;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface y {
}
