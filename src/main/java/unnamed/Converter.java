/*
 * Declares a conversion from one value type to another that may fail with IOException, and a
 * factory base class whose lookups return null unless a subclass overrides them for the types it
 * can handle.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public interface Converter<F, T> {
    T convert(F value) throws IOException;

    abstract class ConverterFactory {
        public Converter<ResponseBody, ?> getResponseBodyConverter(Type type, Annotation[] annotations, retrofit2.Retrofit retrofitConfig) {
            return null;
        }

        public Converter getResponseConverter(Type type, Annotation[] annotations) {
            return null;
        }

    }
}
