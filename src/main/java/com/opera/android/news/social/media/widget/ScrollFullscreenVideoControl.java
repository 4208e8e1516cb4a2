package com.opera.android.news.social.media.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.NewsFeedBackend;

import unnamed.LayoutIds;

/**
 * The controls of a clip in the full-screen scrolling (cinema) list: the full-screen control
 * layout in SCROLL_FULLSCREEN mode, which gives the seek bar the cinema look.
 */
public class ScrollFullscreenVideoControl extends VideoControlView {
    public ScrollFullscreenVideoControl(@NonNull Context context, @NonNull NewsFeedBackend host) {
        super(context, host, VideoControl.MediaType.SCROLL_FULLSCREEN, LayoutIds.layout_fullscreen_video_control, false);
    }
}
