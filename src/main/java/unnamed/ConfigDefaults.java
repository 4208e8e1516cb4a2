/*
 * Builds one shared HeaderMap when the interface is initialized, wrapping
 * HeaderMap.Builder.DEFAULT_HEADERS; the builder object itself is not kept.
 */
package unnamed;

import java.util.Map;

public interface ConfigDefaults {
    public static final HeaderMap defaults = createDefaults();

    public static HeaderMap createDefaults() {
        Map map = new HeaderMap.Builder().headers = HeaderMap.Builder.DEFAULT_HEADERS;
        return new HeaderMap(map);
    }
}
