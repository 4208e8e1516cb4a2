package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.MessageFilterPopup;
import com.opera.android.news.newsfeed.FeedConfig;

import java.util.List;

/**
 * Fills the messages filter popup (MessageFilterPopup) of a MessagesTabsFragment when the sheet is attached: a group per
 * filter list of the feed config (all, for you, following, top users), a row per filter, the current choice in bold.
 * target is the tabs page the choice goes to (MessageFilterPopup.onClick). CallbackAdapter2.kt is another class.
 */
public final class CallbackAdapter9 implements DialogBuilder2.DialogConfig.AttachListener {
    @NonNull
    public final MessagesTabsFragment target;

    public CallbackAdapter9(@NonNull MessagesTabsFragment target) {
        this.target = target;
    }

    @Override
    public void onAttached(@NonNull DialogBuilder2 sheet) {
        MessageFilterPopup popup = (MessageFilterPopup) sheet;
        popup.filterHost = this;
        popup.selectedFilter = target.selectedFilter;
        popup.selectedGroupId = target.selectedGroupId;
        popup.filterItems.clear();
        FeedConfig config = App.appState().getNewsFeedBackend().feedHost.feedConfig;
        if (config == null) {
            return;
        }
        Context context = popup.getContext();
        addGroup(popup, "default", config.notificationFilterDefault, 0, context.getString(R.string.message_filter_all));
        addGroup(popup, "for_you", config.notificationFilterForYou, 1, context.getString(R.string.message_filter_for_you));
        addGroup(popup, "following", config.notificationFilterFollowing, 2, context.getString(R.string.message_filter_following));
        addGroup(popup, "top_users", config.notificationFilterTopUsers, 3, context.getString(R.string.message_filter_top_users));
    }

    @SuppressWarnings("unchecked")
    private static void addGroup(@NonNull MessageFilterPopup popup, @NonNull String key, @Nullable List filters, int groupId,
            @NonNull String label) {
        if (filters == null || filters.isEmpty()) {
            return;
        }
        MessageFilterPopup.FilterOption option = new MessageFilterPopup.FilterOption(key, (List<MessageFilter>) filters, groupId, label);
        popup.filterItems.add(option);
        ViewGroup container = popup.itemContainer;
        LayoutInflater inflater = LayoutInflater.from(popup.getContext());
        TextView header = (TextView) inflater.inflate(LayoutIds.message_filter_option_group, container, false);
        header.setText(label);
        container.addView(header);
        for (MessageFilter filter : option.filters) {
            TextView row = (TextView) inflater.inflate(LayoutIds.message_filter_option_item, container, false);
            row.setText(filter.name);
            boolean selected = popup.selectedFilter != null && popup.selectedGroupId == groupId
                    && popup.selectedFilter.id.equals(filter.id);
            row.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            row.setTag(MessageFilterPopup.groupIdTagKey, option);
            row.setTag(MessageFilterPopup.filterIdTagKey, filter);
            row.setOnClickListener(popup);
            container.addView(row);
        }
    }

    @Override
    public void onDetached(@NonNull DialogBuilder2 sheet) {
        MessageFilterPopup popup = (MessageFilterPopup) sheet;
        popup.filterHost = null;
        popup.filterItems.clear();
        popup.itemContainer.removeAllViews();
    }
}
