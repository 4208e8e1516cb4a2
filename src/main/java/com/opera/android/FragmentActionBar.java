package com.opera.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.opera.android.custom_views.PrivateLinearLayout;
import com.opera.android.custom_views.StylingImageButton;
import com.opera.android.custom_views.StylingTextView;

import unnamed.ViewIds;

/**
 * The action bar of a page: its title, whether tapping the title closes the page, its actions and
 * its background. The views are looked up in {@link #view} while the page has a view.
 */
public final class FragmentActionBar {
    public final int titleRes;
    @NonNull
    public final Fragment fragment;
    public final boolean clickable;
    public final boolean matchTitleFont;
    /** The id of the bar's view in the page layout. */
    public final int viewId;
    @Nullable
    public View view;
    public boolean hasBackground;
    @Nullable
    public StylingImageButton cabIcon;
    @Nullable
    public StylingImageButton cabIconDivider;
    @Nullable
    public ActionBarActions actions;
    @Nullable
    public PrivateLinearLayout privateLayout;
    /** The page's toolbar, which carries the bar's actions too. */
    @Nullable
    public ToolbarSpec toolbar;

    public FragmentActionBar(int titleRes, @NonNull Fragment fragment, boolean clickable, boolean matchTitleFont,
            int viewId) {
        this.titleRes = titleRes;
        this.fragment = fragment;
        this.clickable = clickable;
        this.matchTitleFont = matchTitleFont;
        this.viewId = viewId;
    }

    @NonNull
    public StylingTextView getTitleView() {
        return view.findViewById(ViewIds.actionbar_title_text);
    }

    @NonNull
    public View getTitleButton() {
        return view.findViewById(ViewIds.actionbar_title);
    }

    public void setTitleClickable(boolean clickable) {
        getTitleButton().setClickable(clickable);
    }

    /** Gives a bar that the layout left without a background the theme's background colour. */
    public void applyDefaultBackground() {
        if (view != null) {
            view.setBackgroundColor(ThemeManager.cardBackgroundColor);
        }
    }
}
