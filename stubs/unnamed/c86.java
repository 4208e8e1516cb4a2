// Stand-in for Moshi's JsonReader under its minified name: hands each call on to com.squareup.moshi.JsonReader.
package unnamed;

import com.squareup.moshi.JsonReader;

import java.io.IOException;

public final class c86 {
    final JsonReader reader;

    c86(JsonReader reader) {
        this.reader = reader;
    }

    public void h() throws IOException {
        reader.beginObject();
    }

    public void l() throws IOException {
        reader.endObject();
    }

    public void d() throws IOException {
        reader.beginArray();
    }

    public void k() throws IOException {
        reader.endArray();
    }

    public boolean n() throws IOException {
        return reader.hasNext();
    }

    public int D(a options) throws IOException {
        return reader.selectName(options.options);
    }

    public void g0() throws IOException {
        reader.skipName();
    }

    public void j0() throws IOException {
        reader.skipValue();
    }

    /** Stand-in for JsonReader.Options. */
    public static final class a {
        final JsonReader.Options options;

        private a(JsonReader.Options options) {
            this.options = options;
        }

        public static a a(String... names) {
            return new a(JsonReader.Options.of(names));
        }
    }
}
