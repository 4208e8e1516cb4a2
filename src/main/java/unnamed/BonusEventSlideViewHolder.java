package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * One bonus event (a post group) in the sliding row of the discover page: shown as a group row
 * without a line; a tap is handed on as a "click" action of the row.
 */
public final class BonusEventSlideViewHolder extends DiscoverDailyViewHolder {
    public static final HolderFactory2 FACTORY = new HolderFactory2(2);

    public BonusEventSlideViewHolder(@NonNull View view) {
        super(view, 0, false, "click");
    }
}
