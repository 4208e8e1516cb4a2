/*
 * AutoValue value type that pairs an optional byte payload with an iterable of transport events.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class EventBatch {
    @Nullable
    public abstract byte[] getPayload();

    public abstract Iterable<com.google.android.datatransport.runtime.EventInternal> getItems();
}
