package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * A result for a page (FragmentCallback is the fragment attach listener, another class): handed to
 * onHandleCallback only while the page is still added, so a page that is gone hears nothing.
 */
public abstract class FragmentResultCallback<T> {
    @NonNull
    public final Fragment fragment;

    public FragmentResultCallback(@NonNull Fragment fragment) {
        this.fragment = fragment;
    }

    public abstract void onHandleCallback(@NonNull T result);

    public final void deliver(@NonNull T result) {
        if (fragment.isAdded()) {
            onHandleCallback(result);
        }
    }
}
