/*
 * View binding for a trending card: it keeps non-null references to the card's header, icons, text
 * views, divider and capped-height list, and exposes the MaterialCardView as the root returned by
 * getRoot. Instances are built once with every view supplied through the constructor, and the
 * fields never change afterwards.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.opera.android.apexfootball.views.MaxHeightRecyclerView;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.theme.customviews.StylingLinearLayout;
import com.opera.android.custom_views.StylingTextView;

public final class TrendingBinding implements BindingRoot {
    @NonNull
    public final MaterialCardView root;
    @NonNull
    public final StylingImageView iconView;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final MaxHeightRecyclerView recyclerView;
    @NonNull
    public final StylingTextView titleView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final StylingTextView subtitleView;
    @NonNull
    public final StylingTextView labelView;
    @NonNull
    public final StylingTextView countView;
    @NonNull
    public final StylingTextView actionView;
    @NonNull
    public final StylingImageView arrowView;

    /**
     * Arguments are assigned by position, and five parameters share the StylingTextView type and
     * two share StylingImageView, so swapped views of the same type still compile; callers must
     * pass them in exactly this order.
     */
    public TrendingBinding(@NonNull MaterialCardView root, @NonNull StylingImageView iconView, @NonNull RelativeLayout headerLayout, @NonNull MaxHeightRecyclerView recyclerView, @NonNull StylingLinearLayout stylingLinearLayout, @NonNull StylingTextView titleView, @NonNull View dividerView, @NonNull StylingTextView subtitleView, @NonNull StylingTextView labelView, @NonNull StylingTextView countView, @NonNull StylingTextView actionView, @NonNull StylingImageView arrowView) {
        this.root = root;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.subtitleView = subtitleView;
        this.labelView = labelView;
        this.countView = countView;
        this.actionView = actionView;
        this.arrowView = arrowView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
