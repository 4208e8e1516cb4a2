/*
 * Serves as a two-slot listener whose first and second objects are cast to different types
 * depending on which callback fires: page changes, ad-server results, link clicks in comments, and
 * settings switch toggles. Each callback casts the slots for its own role, so an instance only
 * works for the callbacks whose casts match the objects it was built with; any other callback
 * throws ClassCastException. Ad results are parsed, classified into an error or success, and a
 * cached ad is refreshed when its stored version or timestamp differs.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.opera.android.operatings.ViewPagerIndicatorLayout;
import com.opera.android.recommendations.newsfeed_adapter.IntegrateTagsLayoutManager;
import com.opera.android.recommendations.newsfeed_adapter.PagingFlingHelper;
import com.opera.android.settings.SettingsManager;
import com.opera.android.settings.SwitchButton;

import java.util.List;

public final class FeedEventListener implements SocialTextFormatter.LinkListener, IntegrateTagsLayoutManager.OnPageChangeListener, AdxResultListener, SwitchButton.OnSwitchListener
{
    public final Object first;
    public final Object second;

    public FeedEventListener(final Object first, final Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onPageChanged(final int pageCount, final int pageIndex) {
        // The indicator update is posted to the main thread, while the fling helper is reset
        // directly on the calling thread.
        ThreadUtils.postToMainThread(new IndicatorUpdateRunnable((ViewPagerIndicatorLayout)this.first, pageCount, pageIndex));
        ((PagingFlingHelper)this.second).resetForPage(pageCount, pageIndex);
    }

    @Override
    public final void onResult(final Object o) {
        final String payload = (String)o;
        final AdRequest request = (AdRequest)this.second;
        // The string payload is parsed against the request in second; a null parse result ends
        // processing with no action.
        final AdxResponse response = AdxResponseParser.parse(payload, request);
        if (response != null) {
            final AdError2 noSuitableAd = AdError2.NO_SUITABLE_AD;
            final int errorCode = response.errorCode;
            final List<AdxResponse.Ad> ads = response.ads;
            AdError2 error;
            // A nonzero code maps through fromCode; code 0 with a null or empty ad list means
            // NO_SUITABLE_AD; otherwise there is no error. For example code 0 with an empty list
            // gives NO_SUITABLE_AD.
            if (errorCode != 0) {
                error = AdError2.fromCode(errorCode);
            }
            else if (ads == null || ads.isEmpty()) {
                error = noSuitableAd;
            }
            else {
                error = null;
            }
            // Only NO_SUITABLE_AD submits a report task for the placement; other non-null errors
            // lead to no action here.
            if (error == noSuitableAd) {
                ThreadPools2.submitTask(new AdReportTask(request.placementId, 8));
            }
            else if (error == null) {
                // Only the first ad is inspected, and only a cached-type ad goes on to the version
                // check.
                final AdxResponse.Ad ad = ads.get(0);
                final AdxResponse.AdType type = ad.type;
                if (type instanceof AdxResponse.AdType.Cached) {
                    final Integer version = ad.getVersion();
                    final String slotId = ad.slot.id;
                    final String versionKey = AdCacheHelper.versionKey(slotId);
                    final List loaders = AdRegistry.loaders;
                    final AdConfigStore store = AdConfigStore.Holder.instance;
                    // Stored version and timestamp are read from the private ad_config preferences
                    // under per-slot keys, each defaulting to 0 when absent.
                    final int storedVersion = store.context.getSharedPreferences("ad_config", Context.MODE_PRIVATE).getInt(versionKey, 0);
                    final String timestampKey = AdCacheHelper.timestampKey(slotId);
                    final long storedTimestamp = store.context.getSharedPreferences("ad_config", Context.MODE_PRIVATE).getLong(timestampKey, 0L);
                    // refresh the cached ad when its version or timestamp changed
                    if (version == null || version.intValue() != storedVersion || storedTimestamp != ad.timestamp) {
                        // A null version always forces the update; for example stored version 3,
                        // ad version 3 and equal timestamps skip it, while ad version 4 triggers
                        // it.
                        AdCacheHelper.update(ad);
                    }
                }
            }
        }
    }

    @Override
    public final void onLinkClicked(final View view, final String link) {
        final Uri uri = Uri.parse(link);
        final CommentViewHolder2 commentViewHolder2 = (CommentViewHolder2)this.first;
        // Links with the user-dashboard URI prefix go to the comment action listener as a
        // jump-to-parent-user action; every other link goes to the deep link handler.
        if (uri.toString().startsWith("opera://dashboard/user")) {
            ((CommentActionListener)this.second).onAction(commentViewHolder2, view, "comment_jump_parent_user");
            return;
        }
        DeepLinkHandler.handleUri(uri);
    }

    /**
     * Stores 1 when the switch is checked and 0 otherwise, under the push option key derived from
     * the setting held in second.
     */
    @Override
    public final void onSwitchChanged(final SwitchButton switchButton) {
        ((SettingsManager)this.first).putInt(switchButton.switchView.isChecked() ? 1 : 0, SettingsManager.pushOptionKey((SettingOption)this.second));
    }
}
