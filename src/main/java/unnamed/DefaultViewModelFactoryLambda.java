/*
 * Supplies a ViewModelProvider.Factory when invoked. It resolves the store owner from the lazy
 * provider and returns that owner's default factory if the owner offers a non-null one. Otherwise
 * it falls back to the fragment's own default factory.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

public final class DefaultViewModelFactoryLambda extends LambdaBase implements Function0 {

	public final MatchInfoFragment owner;
	public final Object ownerProvider;

	public DefaultViewModelFactoryLambda(MatchInfoFragment owner, Lazy ownerProvider) {
		super(0);
		this.owner = owner;
		this.ownerProvider = ownerProvider;
	}

	@Override
	public final Object invoke() {
		ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.ownerProvider).getValue();
		// An owner that doesn't implement the factory interface is handled the same way as one
		// returning a null factory.
		HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
		ViewModelProvider.Factory factory;
		if (factoryOwner != null) {
			factory = factoryOwner.getDefaultViewModelProviderFactory();
			if (factory != null) {
				return factory;
			}
		}

		factory = this.owner.getDefaultViewModelProviderFactory();
		return factory;
	}
}
