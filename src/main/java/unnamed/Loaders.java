package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Loaders that watch a LoadingState and hand each value it loads to a RequestSource.
 */
public final class Loaders {
    private Loaders() {
    }

    /**
     * Registers with the state that source supplies on start or trigger, and stays registered
     * until stop or cancel. Every loaded value goes to target and then to the optional listener.
     */
    public static class LoaderBase<T> implements LoadCallback<T> {
        @NonNull
        public final ParserFactory source;
        @NonNull
        public final RequestSource target;
        @Nullable
        public final LoadCallback<T> listener;
        @Nullable
        public LoadingState<T> state;
        public boolean started;

        public LoaderBase(@NonNull ParserFactory source, @NonNull RequestSource target, @Nullable LoadCallback<T> listener) {
            this.source = source;
            this.target = target;
            this.listener = listener;
        }

        public final void start() {
            if (!started) {
                started = true;
                trigger();
            }
        }

        public final void stop() {
            started = false;
            if (state != null) {
                state.removeCallback(this);
                state = null;
            }
        }

        public final void cancel() {
            stop();
        }

        /**
         * Asks for the value now: a loaded value is handed on again at once, otherwise it comes
         * when the load ends.
         */
        @SuppressWarnings("unchecked")
        public final void trigger() {
            if (state == null) {
                state = (LoadingState<T>) source.get();
            }
            state.addCallback(this);
        }

        @Override
        public final void onLoaded(@Nullable T data) {
            target.deliver(data);
            if (listener != null) {
                listener.onLoaded(data);
            }
        }

        /**
         * The state dropped its value and this loader with it; it registers again, so the next
         * load reaches it too.
         */
        @Override
        public final void onFailed() {
            if (state != null) {
                state.addCallback(this);
            }
            if (listener != null) {
                listener.onFailed();
            }
        }
    }
}
