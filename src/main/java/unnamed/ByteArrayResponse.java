/*
 * In-memory HttpResponse over a byte array that always reports status 200 and starts with an empty
 * header map. Length and stream come straight from the array, and a null body gives a length of 0
 * and a null stream.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ByteArrayResponse implements HttpResponse {
    @NonNull
    public final HashMap headers;

    @Nullable
    public final byte[] body;

    @Override
    @NonNull
    public final Map<String, List<String>> getHeaders() {
        return this.headers;
    }


    @Override
    @Nullable
    public final byte[] getBody() {
        return this.body;
    }

    @Override
    public final long getContentLength() {
        return this.body != null ? (long)this.body.length : 0L;
    }

    @Override
    @Nullable
    public final ByteArrayInputStream getBodyStream() {
        if (this.body == null) {
            return null;
        }
        // A new stream is made on each call, so every reader starts at the first byte of the same
        // array.
        return new ByteArrayInputStream(this.body);
    }


    @Override
    public final int getStatusCode() {
        return 200;
    }

    @Override
    @Nullable
    public final String getHeader(@NonNull String name) {
        // The name is lowercased before lookup, so an entry can only be found if it is stored
        // under a lowercase key; only the first value of the list is returned.
        name = name.toLowerCase(Locale.US);
        List values = (List)this.headers.get(name);
        String result;
        if (values != null) {
            result = (String)values.get(0);
        } else {
            result = null;
        }

        return result;
    }

    public ByteArrayResponse(@Nullable byte[] body) {
        this.body = body;
        this.headers = new HashMap();
    }




}
