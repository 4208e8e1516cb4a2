package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an API that is internal to its library and not meant for callers outside it. */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface InternalApi {
}
