// Stand-in for the Adx ad SDK that the app carries (see NativeAd2): the request an Adx ad answers.
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** An Adx ad request: the placement (ad unit) and the format asked for. */
public final class AdRequest {
    public static final class Builder {
        @Nullable
        public String placementId;
        @Nullable
        public AdFormat format;
    }

    @Nullable
    public final String placementId;
    @Nullable
    public final AdFormat format;

    public AdRequest(@NonNull Builder builder) {
        this.placementId = builder.placementId;
        this.format = builder.format;
    }
}
