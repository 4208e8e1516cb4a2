package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startpage.framework.ViewportItem;

/**
 * A hot search card: one search term the search page suggests (a default suggestion or a trending
 * term), the UI element its showing and tapping are reported as, and what a tap does.
 */
public final class HotSearchItem extends ViewportItem {
    public static final int viewType = RequestCodes2.nextRequestCode(null);
    /** The same view type, under the name the hot search list reads. */
    public static final int VIEW_TYPE = viewType;

    @NonNull
    public final TextSuggestion suggestion;
    @NonNull
    public final NewsUiElement element;
    @Nullable
    public final String detail;
    @Nullable
    public final View.OnClickListener clickListener;

    public HotSearchItem(@NonNull TextSuggestion suggestion, @NonNull NewsUiElement element, @Nullable String detail,
            @Nullable View.OnClickListener clickListener) {
        super(true);
        this.suggestion = suggestion;
        this.element = element;
        this.detail = detail;
        this.clickListener = clickListener;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
