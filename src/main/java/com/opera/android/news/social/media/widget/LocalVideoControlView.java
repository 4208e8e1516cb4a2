package com.opera.android.news.social.media.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.NewsFeedBackend;

/** The controls of a video stored on this device: it plays without a network (see canPlay). */
public class LocalVideoControlView extends VideoControlView {
    public LocalVideoControlView(@NonNull Context context, @NonNull NewsFeedBackend host,
            @NonNull VideoControl.MediaType mode, int layout) {
        super(context, host, mode, layout, false);
    }
}
