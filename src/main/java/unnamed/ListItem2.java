package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One row of a social or comment list: its kind, a key unique within the list, the data it shows
 * and a set of state flags that its view holder sets and reads.
 */
public class ListItem2<T> extends ContentItem {
    @NonNull
    @Override
    public AdFlags getContentType() {
        return type;
    }

    @NonNull
    @Override
    public String getKey() {
        return id;
    }

    @NonNull
    public final AdFlags type;
    @NonNull
    public final String id;
    @NonNull
    public final T data;
    /** The same object as data, under the names some holders read it by. */
    @NonNull
    public final T payload;
    @NonNull
    public final T content;
    public int flags;

    public ListItem2(@NonNull AdFlags type, @NonNull String id, @NonNull T data) {
        this.type = type;
        this.id = id;
        this.data = data;
        this.payload = data;
        this.content = data;
    }

    @NonNull
    public final AdFlags getType() {
        return type;
    }

    @NonNull
    public final T createPayload() {
        return data;
    }

    public final boolean hasFlag(int mask) {
        return (flags & mask) == mask;
    }

    public final void setFlag(int mask) {
        flags |= mask;
    }

    public final void addFlags(int mask) {
        flags |= mask;
    }

    public final void addFlag(int mask) {
        flags |= mask;
    }

    public final void removeFlag(int mask) {
        flags &= ~mask;
    }

    public final void clearFlag(int mask) {
        flags &= ~mask;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ListItem2)) {
            return false;
        }
        ListItem2<?> other = (ListItem2<?>) o;
        return type == other.type && id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + id.hashCode();
    }

    /** Data of a row that only keeps a place, such as a loading or pull-to-refresh row. */
    public static final class Placeholder {
    }

    /** Data of a row that tells the list is empty. */
    public static final class EmptyData {
    }

    /** Data of a row that carries nothing but its kind. */
    public static final class Payload {
    }

    /** Row data that reloads itself when the list is refreshed. */
    public interface Refreshable {
        void onRefresh();
    }

    /** Row data that holds resources to free when the list goes away. */
    public interface Releasable {
        void release();
    }
}
