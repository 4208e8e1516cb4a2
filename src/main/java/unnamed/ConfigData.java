package unnamed;

import java.io.Serializable;

/** The config half of a {@link CachedRequest2}; serializable, as the request that holds it is. */
public final class ConfigData implements Serializable {
}
