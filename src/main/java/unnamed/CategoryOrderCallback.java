/*
 * Applies a requested category order and visibility to the stored newsfeed channels once a
 * NewsfeedCategories value arrives. onValue acts only if the loader still points at this callback
 * and the value's language region matches the account's. It then rebuilds every channel row,
 * writes the visible ids to preferences and replaces the categories table through the
 * ContentResolver. Last, it drops the store's cached lists and cancels the loader. The loader
 * field supplies both the callback slot and the store that all these steps share.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

public final class CategoryOrderCallback extends SingleValueObserver {
    /**
     * Loader whose categoryOrderCallback slot must still hold this object for onValue to act; it
     * is separate from the observed loader handed to the superclass.
     */
    public final NewsfeedCategoriesLoader loader;
    public final CachedRequest account;
    public final ArrayList categories;
    public final HashSet visibleCategories;

    public CategoryOrderCallback(NewsfeedCategoriesLoader newsfeedCategoriesLoader, NewsfeedCategoriesLoader observed, CachedRequest userAccount, ArrayList categories, HashSet visibleCategories) {
        super(observed);
        this.loader = newsfeedCategoriesLoader;
        this.account = userAccount;
        this.categories = categories;
        this.visibleCategories = visibleCategories;
    }

    @Override
    public final void onValue(@NonNull Object value) {
        NewsfeedCategories result = (NewsfeedCategories) value;
        NewsfeedCategoriesLoader newsfeedCategoriesLoader = this.loader;
        // A callback that was replaced or cleared is stale and does nothing; clearing the slot
        // next means only one delivery acts.
        if (newsfeedCategoriesLoader.categoryOrderCallback != this) {
            return;
        }
        newsfeedCategoriesLoader.categoryOrderCallback = null;
        AuthorizedDomainsConfig authorizedDomainsConfig = result.endpoint.languageRegion;
        // Results for another language region are dropped, so the preference key built below names
        // the account's region.
        if (!authorizedDomainsConfig.equals(this.account.endpoint.languageRegion)) {
            return;
        }
        ArrayList orderedCategories = this.categories;
        // Nothing is written when the loaded order and visible set already match the requested
        // ones.
        if (result.categories.equals(orderedCategories) && result.visibleCategories.equals(this.visibleCategories)) {
            return;
        }
        NewsFeedStore newsFeedStore = newsfeedCategoriesLoader.newsFeedStore;
        // Moves the requested categories to the front in their given order and keeps the rest in
        // stored order: stored [A, B, C, D] with categories [C, A] becomes [B, D], then [C, A, B,
        // D], at positions 0 to 3.
        ArrayList channels = newsFeedStore.loadChannels(false, false);
        channels.removeAll(orderedCategories);
        channels.addAll(0, orderedCategories);
        HashSet cached = new HashSet(newsFeedStore.getCachedChannels());
        ArrayList rows = new ArrayList(channels.size());
        // LinkedHashSet keeps visible ids in row order and drops duplicate ids.
        LinkedHashSet visibleIds = new LinkedHashSet();
        List visibleChannels = null;
        int i = 0;
        for (FeedConfig2 channelItem : (ArrayList<FeedConfig2>) channels) {
            boolean visible;
            if (orderedCategories.contains(channelItem)) {
                visible = this.visibleCategories.contains(channelItem);
            } else {
                // The stored visible list is read at most once, and only if some channel lies
                // outside the requested categories.
                if (visibleChannels == null) {
                    visibleChannels = newsFeedStore.loadChannels(false, true);
                }
                visible = visibleChannels.contains(channelItem);
            }
            if (visible) {
                visibleIds.add(channelItem.id);
            }
            // Each row keeps its cached flag and takes its loop index as its position.
            rows.add(NewsFeedStore.toContentValues(channelItem, cached.contains(channelItem), visible, i));
            i++;
        }
        PrefFile.MmkvPreferences store = App.cookieManager(PrefFile.NEWSFEED);
        PrefFile.MmkvPreferences.MmkvEditor editor = store.new MmkvEditor();
        // Visible ids are joined with a comma followed by U+200B, under a key suffixed with the
        // region string.
        editor.putString("known_user_sorted_categories_" + authorizedDomainsConfig.toString(), TextUtils.join(",\u200b", visibleIds));
        editor.commit(true);
        Context context = newsFeedStore.context;
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = CategoriesColumns.CATEGORIES_URI;
        // Deleting every row before the bulk insert leaves the table holding exactly the rebuilt
        // rows.
        contentResolver.delete(uri, null, null);
        contentResolver.bulkInsert(uri, (android.content.ContentValues[]) rows.toArray(new android.content.ContentValues[0]));
        // Drops the store's in-memory lists, which no longer match the rewritten table.
        newsFeedStore.cachedChannels = null;
        newsFeedStore.cachedList = null;
        newsfeedCategoriesLoader.cancel();
    }
}
