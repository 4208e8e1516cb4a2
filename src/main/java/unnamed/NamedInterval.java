/*
 * AutoValue value type holding a name and two long fields, createdAt and updatedAt; the
 * implementation is generated.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class NamedInterval {
    @NonNull
    public abstract String name();

    @NonNull
    public abstract long createdAt();

    @NonNull
    public abstract long updatedAt();
}
