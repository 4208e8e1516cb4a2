package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

/**
 * Context wrappers that tie views to the fragment that inflated them, so a view can reach the
 * fragment's hand-written component through its context.
 */
public final class ViewComponentManager {
    private ViewComponentManager() {
    }

    /**
     * Wraps the fragment's context. Inflaters asked from it inflate in this context, and the
     * fragment link is dropped when the fragment is destroyed, so no view keeps it alive.
     */
    public static class ComponentContextWrapper extends ContextWrapper {
        @Nullable
        private Fragment fragment;
        @Nullable
        private LayoutInflater baseInflater;
        @Nullable
        private LayoutInflater inflater;

        public ComponentContextWrapper(@NonNull Context base, @NonNull Fragment fragment) {
            super(base);
            attach(fragment);
        }

        public ComponentContextWrapper(@NonNull LayoutInflater baseInflater, @NonNull Fragment fragment) {
            super(baseInflater.getContext());
            this.baseInflater = baseInflater;
            attach(fragment);
        }

        private void attach(Fragment fragment) {
            this.fragment = fragment;
            fragment.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    this.fragment = null;
                    this.baseInflater = null;
                    this.inflater = null;
                }
            });
        }

        /** The fragment this context belongs to; throws once the fragment is destroyed. */
        @NonNull
        public Fragment getFragment() {
            if (fragment == null) {
                throw new IllegalStateException("The fragment has already been destroyed.");
            }
            return fragment;
        }

        @Override
        public Object getSystemService(@NonNull String name) {
            if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
                return getBaseContext().getSystemService(name);
            }
            if (inflater == null) {
                LayoutInflater source = baseInflater != null ? baseInflater
                        : (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                inflater = source.cloneInContext(this);
            }
            return inflater;
        }
    }
}
