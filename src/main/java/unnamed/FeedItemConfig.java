/*
 * An AutoValue type; the implementation holds the context, a non-null title, and the primary and
 * secondary actions.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class FeedItemConfig {

    public abstract Context context();

    @NonNull
    public abstract String title();

    public abstract ItemAction primaryAction();

    public abstract ItemAction secondaryAction();
}
