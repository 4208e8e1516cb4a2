package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the owner's current loader connected to {@link #lifecycle} and releases it when the host
 * is destroyed.
 */
public final class LoaderLifecycleHolder extends PagedAdapterHelper implements ErrorCallback {
    /** Owner of this holder and {@link #loader}. */
    @NonNull
    public final Attachable owner;

    /** Receives the state of {@link #loader}. */
    @NonNull
    public final PagedAdapterHelper lifecycle;

    /** Current loader. */
    @Nullable
    public FeedSink loader;

    /**
     * Takes over the owner's current loader first, then calls owner.addListener(this); onDestroy calls
     * owner.removeListener(this) to reverse it.
     */
    public LoaderLifecycleHolder(@NonNull Attachable owner, @NonNull PagedAdapterHelper lifecycle) {
        super(lifecycle);
        lifecycle.enabled = false;
        this.lifecycle = lifecycle;
        this.owner = owner;

        FeedSink initialLoader = owner.getResult();
        if (initialLoader != null) onValueChanged(initialLoader);
        owner.addListener(this);
        // Only a FeedPresenter2 parent gets the destroy hook, so under any other parent the loader
        // is never released here.
        if (parent instanceof FeedPresenter2) {
            // Release the loader once the host goes away.
            ((FeedPresenter2) parent).addObserver(new LifecycleCallbacks());
        }
    }

    @Override
    public final void attachRecyclerView(@NonNull RecyclerView recyclerView) {
        super.attachRecyclerView(recyclerView);
        // Only the loader present now is attached; onValueChanged never attaches a later loader to
        // the view.
        if (loader != null) loader.attachTo(recyclerView);
    }

    @Override
    public final void onValueChanged(@Nullable FeedSink value) {
        // A null loader counts as LOADED, so a change between null and a loaded loader sends no
        // state change.
        FeedSink.LoadState oldState =
                (loader == null) ? FeedSink.LoadState.LOADED : loader.getCurrentState();

        if (value != loader) {
            PagedAdapterHelper value1 = lifecycle;
            FeedSink l1 = loader;

            // Unhooks the old loader before swapping, so it can no longer report to the adapter.
            if (l1 != null) l1.removeStateListener(value1);

            loader = value;

            FeedSink.LoadState newState =
                    (loader == null) ? FeedSink.LoadState.LOADED : loader.getCurrentState();
            // The adapter is told about the new state before it starts listening to the new
            // loader.
            if (newState != oldState) {
                value1.onStateChanged(newState);
            }

            l1 = loader;
            if (l1 != null) l1.addStateListener(value1);
        }
    }

    /** Actions in response to the host's lifecycle changes. */
    public final class LifecycleCallbacks implements HostLifecycleObserver {
        @Override
        public final void dispatchTo(Consumer2 hd) {
            CallbackAdapter6.notifyNoItems(hd);
        }

        @Override
        public final void onRestart() {}

        @Override
        public final void onResume() {}

        @Override
        public final void onPause() {}

        @Override
        public final void onStop() {}

        @Override
        public final void onDestroy() {
            // Stop listening to the loader and hand it back to the owner.
            if (loader != null) {
                loader.removeStateListener(lifecycle);
                loader = null;
            }
            // Runs even when no loader was held.
            owner.removeListener(LoaderLifecycleHolder.this);
        }

        @Override
        public final void onStart() {}

        @Override
        public final void onCreate() {}
    }
}
