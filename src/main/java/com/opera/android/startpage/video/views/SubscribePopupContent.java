package com.opera.android.startpage.video.views;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.PublisherInfo;

import unnamed.DialogBuilder2;

/** Fills a subscribe sheet (a {@link SubscribePublisherPopup}) once it is shown, and lets it go after. */
public final class SubscribePopupContent implements DialogBuilder2.DialogConfig.AttachListener {
    @Nullable
    public final PublisherInfo publisherInfo;
    @NonNull
    public final SubscribePublisherPopup.Config config;
    @Nullable
    public final SubscribePublisherPopup.Listener listener;

    public SubscribePopupContent(@Nullable PublisherInfo publisherInfo, @NonNull SubscribePublisherPopup.Config config,
                                 @Nullable SubscribePublisherPopup.Listener listener) {
        this.publisherInfo = publisherInfo;
        this.config = config;
        this.listener = listener;
    }

    public SubscribePopupContent(@Nullable PublisherInfo publisherInfo, @NonNull SubscribePublisherPopup.Type type,
                                 @Nullable SubscribePublisherPopup.Listener listener) {
        this(publisherInfo, new SubscribePublisherPopup.Config(type,
                publisherInfo != null ? publisherInfo.type : null), listener);
    }

    @Override
    public void onAttached(@NonNull DialogBuilder2 sheet) {
        ((SubscribePublisherPopup) sheet).bind(publisherInfo, config, listener);
    }

    @Override
    public void onDetached(@NonNull DialogBuilder2 sheet) {
        ((SubscribePublisherPopup) sheet).unbind();
    }
}
