/*
 * Declares a runtime-visible annotation with an encoding element that defaults to "binary" and an
 * optional string value.
 */
package f3;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface q {
    String encoding() default "binary";

    String value() default "";
}
