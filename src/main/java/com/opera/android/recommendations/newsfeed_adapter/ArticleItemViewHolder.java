package com.opera.android.recommendations.newsfeed_adapter;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.recommendations.views.ArticleCardViewHolder;

import java.util.Date;

import unnamed.FeedItem2;
import unnamed.TimestampViews;
import unnamed.ViewIds;

/**
 * The article row of the news lists: the article card plus its time line (relative time, date,
 * author) and a mark shown while the reader has disliked the article.
 */
public class ArticleItemViewHolder extends ArticleCardViewHolder {
    public final boolean isLightVerticalLayout;
    public final boolean supportViewType;
    public final boolean reserveUuid;
    public final boolean forProfile;
    public final boolean supportFakeEntrance;
    @Nullable
    public final TimestampViews timeViews;
    public final View dislikeIndicator;
    public boolean disliked;

    public ArticleItemViewHolder(@NonNull View itemView, @Nullable OnCardActionListener listener, boolean isLightVerticalLayout,
            boolean supportViewType, boolean reserveUuid, boolean forProfile, boolean supportFakeEntrance) {
        super(itemView, null, listener);
        this.isLightVerticalLayout = isLightVerticalLayout;
        this.supportViewType = supportViewType;
        this.reserveUuid = reserveUuid;
        this.forProfile = forProfile;
        this.supportFakeEntrance = supportFakeEntrance;
        TextView relative = itemView.findViewById(ViewIds.time);
        TextView date = itemView.findViewById(ViewIds.date);
        timeViews = createTimeViews(relative != null, date != null, false, relative, date, itemView.findViewById(ViewIds.dot),
                categoryLabel, itemView.findViewById(ViewIds.detail), itemView.findViewById(ViewIds.author));
        View indicator = itemView.findViewById(ViewIds.dislike_label);
        dislikeIndicator = indicator != null ? indicator : new View(itemView.getContext());
    }

    /** The time line of the row, or null when neither the relative time nor the date is shown. */
    @Nullable
    public TimestampViews createTimeViews(boolean showRelative, boolean showDate, boolean allCaps, @Nullable TextView relativeView,
            @Nullable TextView dateView, @Nullable TextView dotView, @Nullable TextView categoryView, @Nullable TextView detailView,
            @Nullable TextView authorView) {
        if (!showRelative && !showDate) return null;
        return new TimestampViews(allCaps, relativeView, dateView, dotView, categoryView, detailView, authorView);
    }

    @Override
    public void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);
        dislikeIndicator.setVisibility(disliked ? View.VISIBLE : View.GONE);
        NewsArticle article = getNewsItem();
        TimestampViews views = timeViews;
        if (views == null || article == null) return;
        long millis = article.publishTime * 1000L;
        String relative = millis > 0 ? views.formatter.formatRelativeTime(itemView.getResources(), millis) : null;
        if (views.relativeView != null) {
            views.relativeView.setAllCaps(views.allCaps);
            views.relativeView.setText(relative);
            views.relativeView.setVisibility(TextUtils.isEmpty(relative) ? View.GONE : View.VISIBLE);
        }
        if (views.dateView != null) {
            views.dateView.setText(millis > 0 ? DateFormat.getDateFormat(itemView.getContext()).format(new Date(millis)) : null);
            views.dateView.setVisibility(millis > 0 ? View.VISIBLE : View.GONE);
        }
        if (views.authorView != null) {
            views.authorView.setText(article.author);
            views.authorView.setVisibility(TextUtils.isEmpty(article.author) ? View.GONE : View.VISIBLE);
        }
        if (views.dotView != null) {
            boolean both = !TextUtils.isEmpty(relative) && views.categoryView != null && views.categoryView.getVisibility() == View.VISIBLE;
            views.dotView.setVisibility(both ? View.VISIBLE : View.GONE);
        }
    }
}
