package unnamed;

import androidx.annotation.NonNull;

/** On the main thread: a page found in the cache is marked cached, then the preload goes on. */
public final class FetchResultHandler implements ValueConsumer3<Boolean> {
    @NonNull
    public final PageResponseHandler handler;
    @NonNull
    public final Runnable completion;

    public FetchResultHandler(@NonNull PageResponseHandler handler, @NonNull Runnable completion) {
        this.handler = handler;
        this.completion = completion;
    }

    @Override
    public void accept(Boolean found) {
        if (Boolean.TRUE.equals(found)) {
            handler.markCached();
        }
        completion.run();
    }
}
