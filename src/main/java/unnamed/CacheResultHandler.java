package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * On the main thread: a cached body goes to the load's handler; a cache miss, or a body the
 * handler can't apply, runs the network fetch instead.
 */
public final class CacheResultHandler implements ValueConsumer3<Object> {
    /** Applies a cached JSON body; false when it can't, so the network is asked instead. */
    public interface Handler {
        boolean handle(Object body);
    }

    @NonNull
    public final Handler handler;
    @NonNull
    public final Runnable onMiss;

    public CacheResultHandler(@NonNull Handler handler, @NonNull Runnable onMiss) {
        this.handler = handler;
        this.onMiss = onMiss;
    }

    @Override
    public void accept(@Nullable Object body) {
        if (!(body instanceof JSONObject) || !handler.handle(body)) {
            onMiss.run();
        }
    }
}
