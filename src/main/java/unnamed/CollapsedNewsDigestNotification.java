package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A news digest that shows only in its collapsed form, so it may come without a header title.
 */
public abstract class CollapsedNewsDigestNotification extends NewsDigestNotification {
    public CollapsedNewsDigestNotification(@NonNull Context context, @NonNull Bundle bundle,
            @Nullable ClickIntentProvider action, @NonNull NewsPushHolder holder) throws IllegalArgumentException {
        super(context, bundle, action, holder);
    }
}
