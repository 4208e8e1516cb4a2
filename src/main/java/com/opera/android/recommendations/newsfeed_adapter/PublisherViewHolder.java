/*
 * Shows one publisher's logo, an optional name and a badge. The badge is hidden only when the
 * publisher was visited at or after its last follow (its last pin, for pinned holders) and that
 * visit lies within the last 12 hours; the timestamps are read from PublisherActions prefs. While
 * bound, each holder listens for PublisherClickEvent and refreshes its badge when some other view
 * showing the same publisher is clicked, so holders for one publisher stay in step.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import com.opera.android.EventDispatcher2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.concurrent.TimeUnit;

import unnamed.ContentRef;
import unnamed.DimenIds;
import unnamed.FeedItem2;
import unnamed.ImageUtils;
import unnamed.PrefFile;
import unnamed.PublisherActions;
import unnamed.PublisherClickListener;
import unnamed.Subscribe;
import unnamed.ViewIds;

public final class PublisherViewHolder extends ItemViewHolder
{
    /**
     * Publisher of the bound item. It is null when unbound, which makes updateBadge return early.
     */
    @Nullable
    public PublisherInfo publisher;
    @NonNull
    public final ImageView logo;
    @Nullable
    public final TextView name;
    @NonNull
    public final View badge;
    /**
     * Pinned holders compare the visit against the pin time instead of the follow time.
     */
    public final boolean pinned;
    @NonNull
    public final BadgeRefreshSubscriber badgeRefreshListener;
    /**
     * How long a visit keeps the badge hidden.
     */
    public static final long recentVisitWindowMillis = TimeUnit.HOURS.toMillis(12L);
    /**
     * Logo size in pixels, used for both the width and the height of the loaded image.
     */
    public static final int logoSize =
            App.appContext.getResources().getDimensionPixelSize(DimenIds.for_you_tab_publisher_bar_logo_size);

    /**
     * Carries the clicked view, so the holder whose own view was clicked can skip the refresh.
     */
    public static final class PublisherClickEvent
    {
        @NonNull
        public final PublisherInfo publisher;
        @NonNull
        public final View view;
        @Nullable
        public final ContentRef callback;

        public PublisherClickEvent(@NonNull PublisherInfo publisher, @NonNull View view, @Nullable ContentRef callback)
        {
            this.publisher = publisher;
            this.view = view;
            this.callback = callback;
        }
    }

    public final class BadgeRefreshSubscriber
    {
        BadgeRefreshSubscriber() {
        }

        @Subscribe
        public void onPublisherEvent(@NonNull PublisherClickEvent event)
        {
            // Skips unbound holders and the holder whose own view was clicked; every other holder
            // showing the same publisher id refreshes.
            if (PublisherViewHolder.this.publisher != null
                    && !PublisherViewHolder.this.itemView.equals(event.view)
                    && TextUtils.equals(PublisherViewHolder.this.publisher.id, event.publisher.id))
            {
                PublisherViewHolder.this.updateBadge();
            }
        }
    };

    public PublisherViewHolder(@NonNull View view, boolean isPopupItem, boolean pinned)
    {
        super(view);
        badgeRefreshListener = new BadgeRefreshSubscriber();
        this.pinned = pinned;
        badge = view.findViewById(ViewIds.badge);
        view.setOnClickListener(new PublisherClickListener(this, pinned, view));

        if (isPopupItem)
        {
            // Popup items get the shared popup top margin once, when the holder is created.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.topMargin = PublisherBarAdapter.popupItemMarginTop;
            view.setLayoutParams(params);
        }

        logo = view.findViewById(ViewIds.publisher_logo);
        name = view.findViewById(ViewIds.publisher_name);
    }

    public final void updateBadge()
    {
        if (publisher == null)
            return;
        PrefFile.MmkvPreferences prefs = PublisherActions.prefs;

        // Missing keys read as 0. A publisher never visited or followed therefore has both
        // timestamps at 0, counts as visited at or after the action, and shows the badge because a
        // visit time of 0 is older than 12 hours.
        long visitTimestamp = prefs.getLong("visit_" + publisher.id, 0L);
        long actionTimestamp;
        if (pinned)
        {
            actionTimestamp = prefs.getLong("pin_" + publisher.id, 0L);
        }
        else
        {
            actionTimestamp = prefs.getLong("follow_" + publisher.id, 0L);
        }

        // A visit after the last follow or pin hides the badge for a while.
        boolean visible;
        if (visitTimestamp >= actionTimestamp)
            visible = System.currentTimeMillis() - prefs.getLong("visit_" + publisher.id, 0L) > recentVisitWindowMillis;
        else
            visible = true;

        badge.setVisibility(visible ? View.VISIBLE: View.GONE);
    }

    @Override
    public final void onBound(@NonNull FeedItem2 item)
    {
        super.onBound(item);

        // Marks the item as shown and loads the logo as a logoSize square.
        PublisherItem bar = (PublisherItem) item;
        bar.shown = true;
        publisher = bar.publisher;
        ImageUtils.loadImage(logo, publisher.logoUrl, logoSize, logoSize, 512, null);

        if (name != null)
            name.setText(publisher.name);

        updateBadge();

        // Registered after the badge is set and unregistered in onUnbound, so only bound holders
        // receive click events.
        EventDispatcher2.register(badgeRefreshListener);
    }

    @Override
    public final void onUnbound()
    {
        // Unregisters before clearing publisher and cancels the logo load started in onBound.
        EventDispatcher2.unregister(badgeRefreshListener);
        publisher = null;
        ImageUtils.cancelLoad(logo);
        super.onUnbound();
    }
}
