/*
 * A slide-in popup that applies a message filter choice when one of its item views is clicked.
 * Each item view carries a FilterOption and a MessageFilter as view tags under groupIdTagKey and
 * filterIdTagKey. onClick reads both tags and writes them into the host's MessagesTabsFragment. If
 * tab index 1 is a NotificationsFragment, it refreshes that fragment, and it then reports the
 * choice through the news feed tracker. The popup hides after every click, including when no host
 * is set or a tag is missing.
 */
package com.opera.android.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsFeedBackend;

import java.util.ArrayList;
import java.util.List;

import com.opera.android.BaseFragment;
import unnamed.CallbackAdapter9;
import unnamed.MessageFilter;
import unnamed.MessagesTabsFragment;
import unnamed.NewsUiElement;
import unnamed.NotificationsFragment;
import unnamed.SlideInPopup;
import unnamed.ViewIds;

public class MessageFilterPopup extends SlideInPopup implements View.OnClickListener {

    @Nullable
    public CallbackAdapter9 filterHost;
    @Nullable
    public MessageFilter selectedFilter;
    public int selectedGroupId;

    @NonNull
    public final ArrayList<FilterOption> filterItems = new ArrayList<>();
    /**
     * Looked up in onFinishInflate, so it is null until inflation completes.
     */
    public ViewGroup itemContainer;

    public MessageFilterPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        itemContainer = findViewById(ViewIds.item_container);
    }

    @Override
    public final void onClick(View view) {
        if (filterHost != null) {
            // The instanceof checks reject both a missing tag and one of the wrong type. Either
            // case leaves the value null and skips every update.
            FilterOption option = view.getTag(groupIdTagKey) instanceof FilterOption
                    ? (FilterOption) view.getTag(groupIdTagKey) : null;
            MessageFilter filter = view.getTag(filterIdTagKey) instanceof MessageFilter
                    ? (MessageFilter) view.getTag(filterIdTagKey) : null;
            if (option != null && filter != null) {
                String type = filter.id;
                MessagesTabsFragment tabsFragment = filterHost.target;
                tabsFragment.selectedGroupId = option.groupId;
                tabsFragment.selectedFilter = filter;
                BaseFragment fragment = tabsFragment.getTabFragment(1);
                if (fragment instanceof NotificationsFragment) {
                    NotificationsFragment notificationsFragment = (NotificationsFragment) fragment;
                    // Group and filter state are set before refreshFilterViews and reloadMessages,
                    // so both see the new selection.
                    notificationsFragment.groupId = option.groupId;
                    notificationsFragment.filterState = new NotificationsFragment.FilterState(
                            option.groupId, notificationsFragment.tabKey, type);
                    notificationsFragment.refreshFilterViews();
                    notificationsFragment.reloadMessages(null);
                }
                NewsFeedBackend newsFeedBackend = getNewsFeedBackend();
                // The tracked value joins the label and the filter id with an underscore; for
                // example, label "all" and id "like" give "all_like".
                newsFeedBackend
                        .feedTracker
                        .sendDownloadResult(NewsUiElement.INBOX_PAGE_MESSAGE_FILTER,
                                option.label + "_" + type,
                                true);
            }
        }
        hide();
    }

    /**
     * An immutable description of one filter group: its id, display label, key and the filters it
     * offers. The constructor takes key, filters, groupId and label in that order, not in field
     * order.
     */
    public static final class FilterOption {

        public final int groupId;
        @NonNull
        public final String label;
        @NonNull
        public final String key;
        @NonNull
        public final List<MessageFilter> filters;

        public FilterOption(
                @NonNull final String key,
                @NonNull final List<MessageFilter> filters,
                final int groupId,
                @NonNull final String label) {
            this.groupId = groupId;
            this.label = label;
            this.key = key;
            this.filters = filters;
        }
    }

    /**
     * Resource ids used as keys for View.setTag and getTag. Item views must be tagged under these
     * same keys, or onClick ignores them.
     */
    public static final int groupIdTagKey = ViewIds.tag_messages_group_id;

    public static final int filterIdTagKey = ViewIds.tag_messages_filter_id;
}
