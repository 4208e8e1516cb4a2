package unnamed;

import androidx.annotation.Nullable;

/** What the sticky page ad is shown for: the address of the article page, set when its data arrives. */
public final class AdState {
    @Nullable
    public String url;
}
