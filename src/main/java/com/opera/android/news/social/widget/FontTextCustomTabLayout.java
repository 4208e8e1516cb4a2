package com.opera.android.news.social.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

import kotlin.Lazy;
import kotlin.LazyKt;

import unnamed.TabFontListener;
import unnamed.ViewIds;

/**
 * A TabLayout whose tabs carry a custom view with a tab_text label: the selected tab's label is
 * set in the secondary (bold) typeface, the others in the primary (regular) one.
 */
public class FontTextCustomTabLayout extends TabLayout {

    /** The two faces of the tab labels, made on first use. */
    public static final class Typefaces {
        @NonNull
        public final Lazy<Typeface> primaryTypeface = LazyKt.lazy(() -> Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        @NonNull
        public final Lazy<Typeface> secondaryTypeface = LazyKt.lazy(() -> Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
    }

    @NonNull
    public final Typefaces typefaces = new Typefaces();

    public FontTextCustomTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public FontTextCustomTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnTabSelectedListener(new TabFontListener(this));
    }

    /**
     * Sets the label of one tab: bold when the tab is selected and bold fonts are allowed, regular
     * otherwise. Tabs without a custom view or without a tab_text label are left as they are.
     */
    public static void applyTypeface(@NonNull TabLayout.Tab tab, boolean allowBold) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        View label = customView.findViewById(ViewIds.tab_text);
        if (label instanceof TextView) {
            ((TextView) label).setTypeface(Typeface.create(Typeface.DEFAULT,
                    allowBold && tab.isSelected() ? Typeface.BOLD : Typeface.NORMAL));
        }
    }
}
