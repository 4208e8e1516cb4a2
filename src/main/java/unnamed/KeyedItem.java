package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class KeyedItem {
    @NonNull
    public abstract String getDisplayName();

    /** Key that identifies the item for equality and hashing. */
    @NonNull
    public abstract String getKey();

    public abstract boolean isEnabled();

    /** The kind of page the item opens when it is not a plain feed tab ("local_secondary_page"); null for a tab. */
    @Nullable
    public String getType() {
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KeyedItem)) {
            return false;
        }
        KeyedItem other = (KeyedItem) o;
        // Equal keys are not enough: a SpecialKeyedItem never equals a plain item. Hashing by key
        // alone stays consistent with this.
        return getKey().equals(other.getKey()) && (this instanceof SpecialKeyedItem) == (other instanceof SpecialKeyedItem);
    }

    @Override
    public final int hashCode() {
        return getKey().hashCode();
    }
}
