/*
 * RecyclerView adapter that shows a category title row, one topic row for each non-hidden item
 * from the news provider's following source, and a closing title row. The constructor fills the
 * list once and nothing here changes it later. getItemViewType reads each item's type.
 * onCreateViewHolder picks the title layout for type 0 and the topic layout otherwise. Binding and
 * recycling go through SubscriptionViewHolder's bind and unbind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;

import java.util.LinkedList;
import java.util.List;

public final class OfflineSettingsAdapter extends RecyclerView.Adapter {
    /**
     * Holds NewsSubscriptionPanelAdapter.Item values in display order. Adapter positions index it
     * directly.
     */
    public final LinkedList items = new LinkedList();
    @NonNull
    public final Context context;

    public OfflineSettingsAdapter(@NonNull Context context) {
        this.context = context;
        // The cast needs App.newsProvider() to be a NewsTabProvider; any other provider throws
        // ClassCastException.
        List<KeyedItem> allCountries = ((NewsTabProvider) App.newsProvider()).getFollowingSource().getItems();
        this.items.clear();
        for (KeyedItem field : allCountries) {
            if (!ObservableRegistry.isHidden(field)) {
                this.items.add(new NewsSubscriptionPanelAdapter.TopicItem(field, true));
            }
        }
        String title = this.context.getString(StringIds.offline_reading_settings_category);
        // Inserted at index 0 after the topics are added, so the category title sits above them;
        // the count title goes at the end.
        this.items.add(0, new NewsSubscriptionPanelAdapter.TitleItem(title, "", false, 0, null));
        this.items.add(new NewsSubscriptionPanelAdapter.TitleItem(this.context.getString(StringIds.offline_reading_articles_count), "", false, 0, null));
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Title items need type 0 here, because onCreateViewHolder gives that type the title
        // layout.
        return ((NewsSubscriptionPanelAdapter.Item) this.items.get(position)).type;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SubscriptionViewHolder) holder).bind((NewsSubscriptionPanelAdapter.Item) this.items.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 0 gets a TitleViewHolder; every other type gets the topic layout with an
        // UnsubscribeViewHolder.
        if (viewType == 0) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.opera_news_offline_setting_subscription_panel_title, parent, false), null);
        }
        return new UnsubscribeViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.opera_news_offline_setting_subscription_panel_topic, parent, false));
    }

    @Override
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        SubscriptionViewHolder item = (SubscriptionViewHolder) holder;
        // The base class is notified before the holder releases its own state. Every holder here
        // must be a SubscriptionViewHolder.
        super.onViewRecycled(item);
        item.unbind();
    }
}
