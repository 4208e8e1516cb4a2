package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * Two values held together; equal to another pair holding equal values.
 */
public class IndexedPair<A, B> {
    @Nullable
    public final A first;
    @Nullable
    public final B second;

    public IndexedPair(@Nullable A first, @Nullable B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        IndexedPair<?, ?> other = (IndexedPair<?, ?>) o;
        return Objects.equals(first, other.first) && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @NonNull
    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
