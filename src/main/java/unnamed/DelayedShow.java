package unnamed;

/** A show that waits before it runs; its callback hears when the delay is over or cancelled. */
public interface DelayedShow {
    interface Callback {
        void onShowDelayed();

        void onCancelled();
    }
}
