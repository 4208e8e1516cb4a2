/*
 * Handles a news feed response by collecting the city reference of each entry with a non-empty
 * city name and passing them, together with the current user when logged in normally or null
 * otherwise, to NewsFeedStore.addPersonalInfos. Start and error callbacks do nothing and the
 * request never reports itself cancelled.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.NewsFeedBackend;

import java.util.ArrayList;

public final class NewsFeedLoadCallback implements ApiClient.ApiCallback
{
    public final NewsFeedBackend feed;
    
    public NewsFeedLoadCallback(final NewsFeedBackend feed) {
        this.feed = feed;
    }
    
    @Override
    public final void onError(@NonNull final ApiResult result) {
    }
    
    @Override
    public final boolean isCancelled() {
        return false;
    }
    
    @Override
    public final void onSuccess(@NonNull final Object o) {
        final ArrayList<CityHolder> items = ((NewsFeedResponse)o).items;
        // An empty response adds nothing; a non-empty one whose entries all lack names still calls
        // addPersonalInfos with an empty list.
        if (items.isEmpty()) {
            return;
        }
        final ArrayList list = new ArrayList(items.size());
        for (final CityHolder cityHolder : items) {
            if (!TextUtils.isEmpty((CharSequence)cityHolder.cityName)) {
                list.add(cityHolder.cityRef.value);
            }
        }
        final NewsFeedBackend feed = this.feed;
        final FeedHost userInfoSync = feed.userInfoSync;
        UserInfo currentUserOrNull;
        if (userInfoSync.isNormalLogin()) {
            currentUserOrNull = userInfoSync.getCurrentUserOrNull();
        }
        else {
            currentUserOrNull = null;
        }
        feed.feedSettings.getClass();
        NewsFeedStore.addPersonalInfos(list, currentUserOrNull);
    }
    
    @Override
    public final void onStart() {
    }
}
