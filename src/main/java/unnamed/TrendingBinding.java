package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.opera.android.apexfootball.views.MaxHeightRecyclerView;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.theme.customviews.StylingLinearLayout;
import com.opera.android.custom_views.StylingTextView;

/**
 * Holds the views of the trending card. The card itself is the root.
 */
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
     * Arguments are stored by position: the text views go to title, subtitle, label, count and
     * action in that order. Swapping two text view arguments rebinds them silently. The linear
     * layout argument is not kept.
     */
    public TrendingBinding(@NonNull MaterialCardView materialCardView, @NonNull StylingImageView stylingImageView, @NonNull RelativeLayout relativeLayout, @NonNull MaxHeightRecyclerView maxHeightRecyclerView, @NonNull StylingLinearLayout stylingLinearLayout, @NonNull StylingTextView stylingTextView, @NonNull View view, @NonNull StylingTextView stylingTextView2, @NonNull StylingTextView stylingTextView3, @NonNull StylingTextView stylingTextView4, @NonNull StylingTextView stylingTextView5, @NonNull StylingImageView stylingImageView2) {
        this.root = materialCardView;
        this.iconView = stylingImageView;
        this.headerLayout = relativeLayout;
        this.recyclerView = maxHeightRecyclerView;
        this.titleView = stylingTextView;
        this.dividerView = view;
        this.subtitleView = stylingTextView2;
        this.labelView = stylingTextView3;
        this.countView = stylingTextView4;
        this.actionView = stylingTextView5;
        this.arrowView = stylingImageView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the card, which callers attach as the whole binding.
        return this.root;
    }
}
