package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ads.PageAdSection;

/**
 * A page's ad section with the separator above it: the separator shows unless the ad section is
 * collapsed while it has an ad to show (DispatchTask kind 6 updates it through the callback).
 */
public final class AdSection {
    @Nullable
    public final SeparatorSection separator;
    @Nullable
    public final PageAdSection adSection;

    public AdSection(@Nullable SeparatorSection separator, @Nullable PageAdSection adSection) {
        this.separator = separator;
        this.adSection = adSection;
    }

    /** The section's listener; outer is the section it belongs to. */
    public final class Callback {
        @NonNull
        public final AdSection outer = AdSection.this;
    }
}
