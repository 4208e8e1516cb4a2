package com.opera.android;

import androidx.annotation.Nullable;

import unnamed.FeedTab;
import unnamed.MainTabHost;

/**
 * The main activity of the news app; NewsStartActivity starts it once onboarding is done.
 */
public class NewsMainActivity extends MainActivity implements MainTabHost {
    @Nullable
    @Override
    public FeedTab.Section getCurrentTab() {
        return newsFeedPage != null && newsFeedPage.feedController != null
                ? newsFeedPage.feedController.tabs.getCurrentSection() : null;
    }
}
