package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.ads.Skippable;

/** An ad filter made of another predicate, such as the default filter joined with a list's own. */
public final class WrappedAdFilter implements Skippable.AdFilter {
    @NonNull
    public final Predicate5 predicate;

    public WrappedAdFilter(@NonNull Predicate5 predicate) {
        this.predicate = predicate;
    }

    @Override
    public final boolean test(@NonNull FeedItem2 item) {
        return predicate.test(item);
    }
}
