package unnamed;

import androidx.annotation.Nullable;

/** Matches the ad contents whose unit has the given placement id; kind is the caller's tag. */
public final class AdIdMatcher implements Predicate5<Object> {
    @Nullable
    public final String id;
    public final int kind;

    public AdIdMatcher(@Nullable String id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object candidate) {
        return id != null && candidate instanceof AdContent && id.equals(((AdContent) candidate).spec.placementId);
    }
}
