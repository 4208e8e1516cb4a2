/*
 * A parameter annotation kept at runtime, readable by reflection. It carries a name in value and
 * an encoded flag that is false unless set.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedParam {

    String value();

    /** Whether the argument value is already encoded. */
    boolean encoded() default false;
}
