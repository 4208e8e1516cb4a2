/*
 * Immutable AutoValue snapshot of one feed load, whose implementation, equality and hashing
 * AutoValue generates; every reference-typed property may be null, while the two times are
 * primitives.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class FeedItemState {

    @Nullable
    public abstract AccountInfo getAccount();

    @Nullable
    public abstract List<FeedItemEntry> getItems();

    @Nullable
    public abstract Integer getPosition();

    @Nullable
    public abstract String getCursor();

    @Nullable
    public abstract FeedErrorInfo getError();

    public abstract long getStartTime();

    public abstract long getEndTime();

}
