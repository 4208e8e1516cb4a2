/*
 * Provider that builds a new ContextService on every get call from a constant context, a lazily
 * supplied settings store and a dependency config.
 */
package unnamed;

import android.content.Context;

public final class ContextProviderFactory implements Provider2 {
   public final ConstantProvider contextSource;
   public final DependencyConfigProvider dwaProvider;
   public final LazyProvider<SettingsStore> settingsProvider;

   public ContextProviderFactory(ConstantProvider contextSource, LazyProvider settingsProvider, DependencyConfigProvider dwaProvider) {
      this.contextSource = contextSource;
      this.settingsProvider = settingsProvider;
      this.dwaProvider = dwaProvider;
   }

   @Override
   public final Object get() {
      // Each call creates a new instance. The casts need the constant to hold a Context and the
      // config provider to yield a DependencyConfig; otherwise they throw a ClassCastException.
      return new ContextService((Context)this.contextSource.value, this.settingsProvider.get(), (DependencyConfig)this.dwaProvider.get());
   }
}
