/*
 * Lazy value whose create() returns what the resolver's resolve() produces.
 */
package unnamed;

import com.opera.android.Lazy;

public final class ProviderLazy extends Lazy {
    public final LocaleResolver resolver;

    public ProviderLazy(LocaleResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final Object create() {
        return resolver.resolve();
    }
}
