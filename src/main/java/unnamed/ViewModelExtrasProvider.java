/*
 * Supplies ViewModel creation extras for a lazily resolved owner. Each call forces the Lazy,
 * returns the owner's default extras when it provides a default factory, and otherwise returns the
 * empty extras.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

public final class ViewModelExtrasProvider extends LambdaBase implements Function0 {
    public final Object owner;

    public ViewModelExtrasProvider(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The Lazy is resolved on each call rather than at construction, so the owner need not
        // exist yet when this provider is created.
        ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
        HasDefaultViewModelProviderFactory factory = null;
        if (value instanceof HasDefaultViewModelProviderFactory) {
            factory = (HasDefaultViewModelProviderFactory) value;
        }
        if (factory != null) {
            return factory.getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }
}
