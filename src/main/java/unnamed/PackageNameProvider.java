/*
 * Provider that reads the package name from the Context held by its ConstantProvider on each get
 * call, and throws NullPointerException rather than return a null name.
 */
package unnamed;

import android.content.Context;

public final class PackageNameProvider implements ValueProvider {
    public final ConstantProvider contextProvider;

    public PackageNameProvider(
            ConstantProvider value) {
        contextProvider = value;
    }

    @Override
    public Object get() {
        final var packageName = ((Context) contextProvider.value)
                .getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }
}
