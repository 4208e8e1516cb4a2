package unnamed;

import android.content.Context;

/**
 * The platform side of a {@link PlatformComponent}: the application context it reads from
 * (ComponentFactory sets it).
 */
public final class PlatformValueProviderProxy {
    public Context context;
}
