/*
 * Gson TypeAdapter that reads number and string tokens through the LAZILY_PARSED_NUMBER policy and
 * turns JSON null into a Java null. It writes any Number back as a JSON number. FACTORY wraps one
 * shared instance that is built at class load.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.ToNumberPolicy;
import com.google.gson.ToNumberStrategy;
import com.google.gson.TypeAdapter;

import java.io.IOException;

public final class LazyNumberTypeAdapter extends TypeAdapter {
    public static final NumberTypeAdapterFactory FACTORY;

    public final ToNumberStrategy numberStrategy;

    public LazyNumberTypeAdapter() {
        super();
        this.numberStrategy = ToNumberPolicy.LAZILY_PARSED_NUMBER;
    }

    @Override
    public final Object read(final JsonReader jsonReader) throws IOException {
        final JsonToken peek = jsonReader.peek();
        int n = peek.ordinal();
        // Ordinals 5 and 6 are Gson's STRING and NUMBER tokens and 8 is NULL. A null is skipped so
        // the reader moves past it, and every other token throws with the reader's path.
        if (n != 5 && n != 6) {
            if (n != 8) {
                throw new JsonSyntaxException("Expecting number, got: " + peek + "; at path " + jsonReader.getPath());
            }
            jsonReader.skipValue();
            return null;
        }
        return this.numberStrategy.readNumber(jsonReader);
    }

    @Override
    public final void write(final JsonWriter jsonWriter, Object object) throws IOException {
        // A value that is not a Number throws ClassCastException here.
        jsonWriter.value((Number) object);
    }

    static {
        FACTORY = new NumberTypeAdapterFactory(new LazyNumberTypeAdapter());
    }
}
