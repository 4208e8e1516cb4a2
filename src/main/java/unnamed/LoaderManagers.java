package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LoaderManagers {

    public interface LoaderCallbacks<D> {
        @NonNull
        jl6<D> onCreateLoader(int id, @Nullable Bundle args);
        void onLoadFinished(@NonNull jl6<D> loader, D data);
        void onLoaderReset(@NonNull jl6<D> loader);
    }

    /**
     * The owner is cast to dud for its view model store. Any other owner throws
     * ClassCastException.
     */
    @NonNull
    public static ml6 create(@NonNull final HasLifecycle owner) {
        return new ml6(owner, ((dud) owner).getViewModelStore());
    }
}
