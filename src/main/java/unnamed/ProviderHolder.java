/*
 * Bundles a context with a component provider and an empty HashMap cache created for each holder;
 * nothing here reads or fills the cache.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class ProviderHolder {
    public final Provider<ProvidedComponent> provider;
    public final Context context;
    public final HashMap cache = new HashMap<>();

    public ProviderHolder(Context context, Provider<ProvidedComponent> provider) {
        this.context = context;
        this.provider = provider;
    }
}
