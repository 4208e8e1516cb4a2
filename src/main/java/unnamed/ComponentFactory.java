/*
 * Builds a PlatformComponent from a value-provider proxy that holds the application context and
 * from a DeviceValueProvider. The DeviceValueProvider gets a value read through Api31Compat on
 * Android 12 and newer, or 0 on older releases.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import org.jetbrains.annotations.NotNull;

public final class ComponentFactory {
    /** The builder that a module's component is made from (ComponentFactoryPair hands it to ModuleComponents.Impl). */
    public static final class Builder {
    }

    @NotNull
    public static final PlatformComponent createComponent(@NotNull final Context context) {
        PlatformValueProviderProxy platformValueProviderProxy = new PlatformValueProviderProxy();
        // The application context is stored rather than the caller's context, so the proxy does
        // not keep an Activity alive.
        platformValueProviderProxy.context = context.getApplicationContext();
        // Api31Compat is reached only when SDK_INT is at least S (API 31), so older devices never
        // load it and get 0 instead.
        int value = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? Api31Compat.Impl.readValue(context) : 0;
        DeviceValueProvider deviceValueProvider = new DeviceValueProvider(value);
        return new PlatformComponent(platformValueProviderProxy, deviceValueProvider);
    }
}
