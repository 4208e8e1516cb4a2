/*
 * Models a publisher-image article card whose view type is one of four codes drawn at class load.
 * getCardTypeName maps two of those codes to names used in reports. When the card is shown, it
 * tracks a follow recommendation for the article's publisher and reports a suggested-publisher
 * impression if that publisher offers a follow card and is not followed yet.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import unnamed.RequestCodes2;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.ArticleData;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;

import unnamed.Availability;
import unnamed.ClickReportType;
import unnamed.ResultCallback2;

public final class MultiImageArticleItem extends PublisherImageItem {
    /**
     * The values are handed out by RequestCodes2 during class initialization rather than written
     * as literals, so compare against these constants and never against raw numbers.
     */
    public static final int TOPIC_MULTI_IMAGE_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int MEDIA_MULTI_IMAGE_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int TYPE_HEADER = RequestCodes2.nextRequestCode(null);
    public static final int TYPE_VIDEO = RequestCodes2.nextRequestCode(null);

    @Override
    @Nullable
    public final String getCardTypeName() {
        int i = getViewType();
        if (TOPIC_MULTI_IMAGE_TYPE == i) {
            return "topic_with_multi_image_article";
        }
        if (MEDIA_MULTI_IMAGE_TYPE == i) {
            return "media_with_multi_image_article";
        }
        // TYPE_HEADER, TYPE_VIDEO and any other view type have no card name.
        return null;
    }

    public MultiImageArticleItem(int viewType, NewsFeedBackend backend, ArticleData feed, Availability availability, ItemRemovalListener removalListener, ResultCallback2 callback) {
        super(viewType, backend, feed, availability, removalListener, callback);
    }

    @Override
    public final void onShown() {
        super.onShown();
        PublisherInfo publisherInfo = this.article.publisherInfo;
        if (publisherInfo != null) {
            // Tracking runs for every shown card with a publisher, whether or not the report below
            // fires.
            feedManager.feedTracker.trackFollowRecommendation(publisherInfo, null);
            // The report needs both conditions: a publisher that is already followed, or one
            // without a follow card, is tracked but not reported.
            if (publisherInfo.enableFollowCard && !publisherInfo.feedbackInfo.followed) {
                report(ClickReportType.SUGGESTED_PUBLISHER_CARD, buildCardJson("follow_button"));
            }
        }
    }
}
