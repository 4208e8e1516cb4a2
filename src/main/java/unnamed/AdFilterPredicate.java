package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.ads.AdInstance2;

import java.util.function.Predicate;

/**
 * The filter of an AdRequestController.AdRequestState (kind 7, the only kind built): a loaded ad
 * of another request passes when the state's pid configs delivered its network with its format, or when it is an
 * ADX native ad whose template the state lists.
 */
public final class AdFilterPredicate implements Predicate<AdInstance2> {
    @NonNull
    public final Object owner;
    public final int kind;

    public AdFilterPredicate(@NonNull Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** The first commit's format filter, ForwardingCallback3's test (it also passes an ADX native ad of a listed template). */
    @Override
    public boolean test(@NonNull AdInstance2 ad) {
        return new ForwardingCallback3(owner, kind).test(ad);
    }
}
