package unnamed;

import kotlin.jvm.functions.Function0;

public final class DefaultViewModelExtrasProvider extends LambdaBase implements Function0 {
    public final Object owner;

    public DefaultViewModelExtrasProvider(LazyValue owner) {
        super(0);
        this.owner = owner;
    }

    /**
     * Resolves the lazy owner on every call. Owners without default extras get the empty extras,
     * never null.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ViewModelOwner viewModelOwner = (ViewModelOwner) ((LazyValue) this.owner).getValue();
        DefaultExtrasOwner extrasOwner = viewModelOwner instanceof DefaultExtrasOwner ? (DefaultExtrasOwner) viewModelOwner : null;
        return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : ViewModelExtras.Empty.INSTANCE;
    }
}
