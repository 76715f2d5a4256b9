/*
 * Annotation holding a single double on a field or type; RUNTIME retention lets reflection read it
 * while the app runs.
 */
package app.quran;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface ScaleValue {
    double value();
}
