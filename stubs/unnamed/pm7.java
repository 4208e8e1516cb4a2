// Stand-in for Moshi (the adapter registry) under its minified name: hands lookups on to com.squareup.moshi.Moshi.
package unnamed;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

public final class pm7 {
    private final Moshi moshi;

    public pm7(Moshi moshi) {
        this.moshi = moshi;
    }

    public <T> JsonAdapter<T> b(Type type, Set<? extends Annotation> annotations, String fieldName) {
        return moshi.adapter(type, annotations, fieldName);
    }
}
