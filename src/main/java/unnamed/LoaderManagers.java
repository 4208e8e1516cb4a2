package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

public abstract class LoaderManagers {

    public interface LoaderCallbacks<D> {
        @NonNull
        Loader<D> onCreateLoader(int id, @Nullable Bundle args);
        void onLoadFinished(@NonNull Loader<D> loader, D data);
        void onLoaderReset(@NonNull Loader<D> loader);
    }

    /**
     * The owner must also be a lifecycle and view model store owner (a fragment or activity); any
     * other owner throws ClassCastException.
     */
    @NonNull
    public static LoaderManager create(@NonNull final HasLifecycle owner) {
        return LoaderManager.getInstance((LifecycleOwner & ViewModelStoreOwner) owner);
    }
}
