package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Hands the cities a locate request found (null on failure) to the consumer that asked for them. */
public final class LocateCallback implements CityLookupCallback {
    public final int kind;
    @NonNull
    public final Object request;
    @NonNull
    public final Consumer2 consumer;

    public LocateCallback(int kind, @NonNull Object request, @NonNull Consumer2 consumer) {
        this.kind = kind;
        this.request = request;
        this.consumer = consumer;
    }

    @Override
    public void onResult(@Nullable CityLookupResult result) {
        consumer.accept(result);
    }
}
