// Stand-in for Moshi's JsonAdapter under its minified name: a com.squareup.moshi.JsonAdapter whose a/e read and write through c86/a96.
package unnamed;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public abstract class u56<T> extends JsonAdapter<T> {
    public abstract T a(c86 reader) throws IOException;

    public abstract void e(a96 writer, T value) throws IOException;

    @Override
    public final T fromJson(JsonReader reader) throws IOException {
        return a(new c86(reader));
    }

    @Override
    public final void toJson(JsonWriter writer, T value) throws IOException {
        e(new a96(writer), value);
    }

    static <T> u56<T> of(JsonAdapter<T> delegate) {
        if (delegate instanceof u56) {
            return (u56<T>) delegate;
        }
        return new u56<T>() {
            @Override
            public T a(c86 reader) throws IOException {
                return delegate.fromJson(reader.reader);
            }

            @Override
            public void e(a96 writer, T value) throws IOException {
                delegate.toJson(writer.writer, value);
            }

            @Override
            public String toString() {
                return delegate.toString();
            }
        };
    }
}
