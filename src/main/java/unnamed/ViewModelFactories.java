package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * The ViewModel factory of an injected fragment. The hand-written components bind no ViewModels
 * of their own, so the fragment's own default factory makes them.
 */
public final class ViewModelFactories {
    private ViewModelFactories() {
    }

    @NonNull
    public static ViewModelProvider.Factory getFragmentFactory(@NonNull Fragment fragment,
            @NonNull ViewModelProvider.Factory delegateFactory) {
        return delegateFactory;
    }
}
