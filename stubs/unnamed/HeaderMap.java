// Stand-in for Glide's LazyHeaders (its builder's header map and default headers are private): the headers
// of an image request, as Glide's Headers.
package unnamed;

import com.bumptech.glide.load.model.Headers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class HeaderMap implements Headers {
    private final Map<String, String> headers;

    public HeaderMap(Map<String, String> headers) {
        this.headers = Collections.unmodifiableMap(new HashMap<>(headers));
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    public static final class Builder {
        /** The headers every request sends: the platform's user agent, where it has one. */
        public static final Map<String, String> DEFAULT_HEADERS = defaultHeaders();
        public Map<String, String> headers = DEFAULT_HEADERS;

        private static Map<String, String> defaultHeaders() {
            Map<String, String> map = new HashMap<>();
            String agent = System.getProperty("http.agent");
            if (agent != null && !agent.isEmpty()) {
                map.put("User-Agent", agent);
            }
            return Collections.unmodifiableMap(map);
        }
    }
}
