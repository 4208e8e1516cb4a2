// Stand-in for Moshi's JsonWriter under its minified name: hands each call on to com.squareup.moshi.JsonWriter.
package unnamed;

import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class a96 {
    final JsonWriter writer;

    a96(JsonWriter writer) {
        this.writer = writer;
    }

    public a96 h() throws IOException {
        writer.beginObject();
        return this;
    }

    public a96 m() throws IOException {
        writer.endObject();
        return this;
    }

    public a96 d() throws IOException {
        writer.beginArray();
        return this;
    }

    public a96 l() throws IOException {
        writer.endArray();
        return this;
    }

    public a96 o(String name) throws IOException {
        writer.name(name);
        return this;
    }
}
