/*
 * Supplies a fixed FeedConfig3 whatever the input: parse ignores its JSON and returns the same
 * defaults as the static factory, stamped from the request's clock.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider;

import org.json.JSONObject;

public final class DefaultConfigSource implements ResponseParser {
    // Fixed defaults that expire one hour from now.
    public static FeedConfig3 createDefaultConfig(CurrentTimeProvider requestContext) {
        // Expiry is the clock reading plus 3600000 ms; a reading of 1000 gives 3601000.
        return new FeedConfig3(requestContext.getCurrentTimeMillis() + 3600000L, new FeedConfig3.FeedConfigLimits(8), new FeedConfig3.FeedConfigFlags(true, false, false), 10.0, 1.2, 60);
    }

    @Override
    public final FeedConfig3 parse(CurrentTimeProvider requestContext, JSONObject json) {
        return createDefaultConfig(requestContext);
    }
}
