/*
 * Recycler view that makes its adapter rebind every item when attached to a window and when the
 * configuration changes, so items are redrawn against the current configuration, such as a switch
 * to or from dark mode.
 */
package com.opera.android.newsfeedpage.subscription;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.custom_views.FadingRecyclerView;

public class DarkModeRecyclerView extends FadingRecyclerView {

    public DarkModeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With no adapter set there is nothing to rebind.
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

}
