package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** One page of the commercial banner pager: its banner item and, once built, the page's view. */
public final class CommercialSettingCard {
    @NonNull
    public final NewsItem2 item;
    @Nullable
    public View view;

    public CommercialSettingCard(@NonNull NewsItem2 item) {
        this.item = item;
    }
}
