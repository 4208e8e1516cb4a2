/*
 * Runtime-visible annotation for types and type uses. It names a KSerializer class through with,
 * and defaults to the KSerializer interface itself.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlinx.serialization.KSerializer;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.TYPE_USE})
public @interface SerializableWith {
    Class<? extends KSerializer> with() default KSerializer.class;
}
