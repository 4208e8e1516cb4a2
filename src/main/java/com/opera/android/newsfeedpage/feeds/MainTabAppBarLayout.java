/*
 * App bar layout for the main tab that drops its outline, attaches an offset listener and holds
 * state in public fields: a scroll-stay flag read from the feed config, an empty speed-dial flag,
 * a main-thread handler and an animator.
 */
package com.opera.android.newsfeedpage.feeds;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.startpage.common.NoOutlineAppBarLayout;

import unnamed.AppBarCollapseAnimator;
import unnamed.AppBarOffsetListener;

public class MainTabAppBarLayout extends NoOutlineAppBarLayout {

    public static final int DEFAULT_OFFSET = 0;

    @Nullable public AppBarCollapseAnimator offsetHelper;

    @Nullable public AppBarLayout.OnOffsetChangedListener offsetListener;

    /** Specific for publisher speed-dials */
    public boolean scrollStayEnabled;
    /** @see #setPublisherSpeedDialsEmpty */
    public boolean publisherSpeedDialsEmpty;
    @NonNull public final Handler mainHandler;
    @Nullable public ValueAnimator emptyStateAnimator;
    public int scrollThreshold;

    public MainTabAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        FeedConfig.FeedConfigFlag flag = FeedConfig.FeedConfigFlag.ENABLE_PUBLISHER_SPEED_DIAL_SCROLL_STAY;
        // Read once at construction, so a later change of the config flag only affects layouts
        // built afterwards.
        scrollStayEnabled = flag.isEnabled(FeedConfig.PREFS);
        // Bound to the main looper so posted work runs on the UI thread, and
        // setPublisherSpeedDialsEmpty can clear it all in one call.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void removeOutline() {
        setOutlineProvider(null);
        // Every call attaches a new AppBarOffsetListener bound to this layout.
        addOnOffsetChangedListener(new AppBarOffsetListener(this));
    }

    /**
     *  Call when speed dials are added/removed.
     */
    public void setPublisherSpeedDialsEmpty(boolean empty) {
        publisherSpeedDialsEmpty = empty;
        // Passing false only records the flag; pending callbacks and the running animation keep
        // going.
        if (empty) {
            // cancel pending callbacks and the running animation
            mainHandler.removeCallbacksAndMessages(null);
            if (emptyStateAnimator != null) {
                emptyStateAnimator.cancel();
                emptyStateAnimator = null;
            }
        }
    }

    public void setVerticalOffsetChangedListener(@Nullable AppBarLayout.OnOffsetChangedListener listener) {
        offsetListener = listener;
    }

    public interface VerticalOffsetListener {

    }

}
