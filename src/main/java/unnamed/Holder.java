package unnamed;

import androidx.annotation.Nullable;

/** Holds one value; as an event it hands that value to the subscribers. */
public class Holder {
    @Nullable
    public final Object value;

    public Holder(@Nullable Object value) {
        this.value = value;
    }
}
