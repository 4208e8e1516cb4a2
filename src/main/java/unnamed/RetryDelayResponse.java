/*
 * Reads a JSON object response for its nextRequestWaitMillis field and wraps the wait, in
 * milliseconds, in an AutoValue instance. The value may come as a number or as a numeric string.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

import java.io.BufferedReader;
import java.io.IOException;

@AutoValue
public abstract class RetryDelayResponse {

    @NonNull
    public static AutoValue_RetryDelayResponse parse(@NonNull BufferedReader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);
        try {
            jsonReader.beginObject();
            // Top-level keys are read in order, and the values of other keys (nested ones
            // included) are skipped. The first match returns at once, so later fields are never
            // read.
            while (jsonReader.hasNext()) {

                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    if (jsonReader.peek() == JsonToken.STRING) {
                        // Long.parseLong on a string that isn't a number throws
                        // NumberFormatException rather than IOException.
                        return new AutoValue_RetryDelayResponse(Long.parseLong(jsonReader.nextString()));
                    } else {
                        return new AutoValue_RetryDelayResponse(jsonReader.nextLong());
                    }
                } else {
                    jsonReader.skipValue();
                }
            }
            throw new IOException
                    ("Response is missing nextRequestWaitMillis field.");
        } finally {
            // Runs on every path, including a return or a throw. Closing the JsonReader also
            // closes the BufferedReader passed in.
            jsonReader.close();
        }
    }

    public abstract long getWaitMillis();

}
