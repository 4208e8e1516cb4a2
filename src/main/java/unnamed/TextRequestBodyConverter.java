/*
 * Converts any value into a plain-text UTF-8 request body for Retrofit, using a single shared
 * instance and media type.
 */
package unnamed;

import retrofit2.Converter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class TextRequestBodyConverter<T> implements Converter {
    public static final TextRequestBodyConverter<Object> INSTANCE = new TextRequestBodyConverter<>();
    public static final MediaType mediaType = MediaType.Companion.get("text/plain; charset=UTF-8");

    @Override
    public final Object convert(Object value) throws IOException {
        // String.valueOf turns null into the text null and the number 42 into the text 42.
        return RequestBody.create(mediaType, String.valueOf(value));
    }
}
