// Stand-in for Moshi's internal Util under its minified name: hands on to com.squareup.moshi.internal.Util.
package unnamed;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.internal.Util;

public final class gnd {
    public static final Class<?> c = Util.DEFAULT_CONSTRUCTOR_MARKER;

    private gnd() {
    }

    public static JsonDataException l(String propertyName, String jsonName, JsonReader reader) {
        return Util.unexpectedNull(propertyName, jsonName, reader);
    }

    public static JsonDataException f(String propertyName, String jsonName, JsonReader reader) {
        return Util.missingProperty(propertyName, jsonName, reader);
    }
}
