package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Results for a fragment that asked for them: handed on to its callback only while the fragment is
 * added and has its view; a result that arrives after that is dropped.
 */
public final class FragmentCallbacks {
    private FragmentCallbacks() {
    }

    public static final class ResponseListener<T> implements Consumer2<T> {
        @NonNull
        public final Fragment fragment;
        @NonNull
        public final Consumer2<T> callback;

        public ResponseListener(@NonNull Fragment fragment, @NonNull Consumer2<T> callback) {
            this.fragment = fragment;
            this.callback = callback;
        }

        @Override
        public void accept(T value) {
            if (fragment.isAdded() && fragment.getView() != null) {
                callback.accept(value);
            }
        }
    }

    @NonNull
    public static <T> ResponseListener<T> bind(@NonNull Fragment fragment, @NonNull Consumer2<T> callback) {
        return new ResponseListener<>(fragment, callback);
    }

    @NonNull
    public static <T> ResponseListener<T> wrap(@NonNull Fragment fragment, @NonNull Consumer2<T> callback) {
        return bind(fragment, callback);
    }
}
