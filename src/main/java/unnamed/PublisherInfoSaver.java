/*
 * Handles a publisher page load. When the first loaded item is a publisher group, its publishers
 * are saved to the publisher content provider under the backend's current country and language.
 * Publishers not already stored with flag 1 or 2 are bulk-inserted with flag 1. Stored ones only
 * get a fresh last_update_time. The locale's rows are then trimmed by age. If at least two
 * publishers were inserted or refreshed from flag 1, the suggestions adapter records that count
 * and reloads. Both callbacks clear the adapter's requested flag.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherEntry;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.recommendations.newsfeed_adapter.PublisherSuggestions;
import com.opera.android.utilities.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class PublisherInfoSaver implements PageLoadListener<FeedItem> {
    /**
     * Supplies the feed backend used while saving, and receives the saved count and the reload
     * call.
     */
    public final PublisherSuggestions adapter;

    public PublisherInfoSaver(PublisherSuggestions suggestions) {
        this.adapter = suggestions;
    }

    @Override
    public final void onItemsLoaded(@NonNull List<FeedItem> list, @Nullable LoadMoreInfo loadMoreInfo) {
        // Only the first item is examined. An empty list, or a first item of another type, goes
        // straight to clearing requested.
        FeedItem feedItem = list.isEmpty() ? null : list.get(0);
        if (feedItem instanceof PublisherGroupItem) {
            PublisherGroupItem groupItem = (PublisherGroupItem) feedItem;
            PublisherSuggestions suggestions = this.adapter;
            ArrayList<PublisherInfo> publishers = new ArrayList<>();
            for (PublisherEntry entry : groupItem.publishers) {
                publishers.add(entry.publisherInfo);
            }
            // Stays 0 when the group has no publishers or there is no current locale, so no reload
            // happens.
            int i = 0;
            if (!publishers.isEmpty()) {
                NewsFeedBackend e = suggestions.feedManager;
                AuthorizedDomainsConfig authorizedDomainsConfig = e.currentLocale;
                // Without a locale, no rows are read or written.
                if (authorizedDomainsConfig != null) {
                    PublisherCache cache = e.publisherCache;
                    String country = authorizedDomainsConfig.country;
                    String languageCode = authorizedDomainsConfig.language;
                    ArrayList<ContentValues> inserts = new ArrayList<>();
                    // Both sets are read once before the loop and are not updated inside it.
                    Set flagged = cache.queryPublishers("flag = ? AND country = ? AND language_code = ? ",
                            new String[]{String.valueOf(1), country, languageCode}, Integer.MAX_VALUE);
                    Set others = cache.queryPublishersOrdered("flag = ? AND country = ? AND language_code = ? ",
                            "last_update_time DESC", new String[]{String.valueOf(2), country, languageCode});
                    int size = publishers.size();
                    long now = System.currentTimeMillis();
                    int refreshed = 0;
                    Context context = (Context) cache.context;
                    // Example with 3 publishers and clock T: index 0 gets T+3, index 1 gets T+2,
                    // and index 2 gets T+1. All three are later than T.
                    for (int index = 0; index < size; index++) {
                        PublisherInfo info = publishers.get(index);
                        // Earlier entries get a later timestamp so the list order is kept
                        long updateTime = size + now - index;
                        // A publisher in neither stored set gets a full new row. Otherwise only
                        // its timestamp is refreshed.
                        if (!flagged.contains(info) && !others.contains(info)) {
                            ContentValues values = new ContentValues();
                            values.put("publisher_id", info.id);
                            values.put("publisher_name", info.name);
                            values.put("logo", info.logo);
                            // A null description or reason is stored as an empty string, while the
                            // optional columns further down are left out when absent.
                            String reason = "";
                            String description = info.description;
                            if (description == null) {
                                description = "";
                            }
                            values.put("description", description);
                            String infoReason = info.reason;
                            if (infoReason != null) {
                                reason = infoReason;
                            }
                            values.put("reason", reason);
                            values.put("last_update_time", Long.valueOf(updateTime));
                            values.put("subscribers", Integer.valueOf(info.subscribers));
                            values.put("posts", Integer.valueOf(info.posts));
                            // The type column stores the enum's value field, not its ordinal.
                            values.put("type", Integer.valueOf(info.type.value));
                            // New rows always get flag 1, so a later load finds them in the
                            // flagged set.
                            values.put("flag", Integer.valueOf(1));
                            values.put("language_code", languageCode);
                            values.put("country", country);
                            values.put("subscribable", Integer.valueOf(info.subscribable ? 1 : 0));
                            values.put("publisher_detail_logo", info.detailLogo);
                            String infraFeedback = info.feedbackInfo.infraFeedback;
                            if (infraFeedback != null) {
                                values.put("publisher_infra_feedback", infraFeedback);
                            }
                            String leagueTableUrl = info.leagueTableUrl;
                            if (!TextUtils.isEmpty(leagueTableUrl)) {
                                values.put("league_table_url", leagueTableUrl);
                            }
                            // Only the presence of verification is recorded, as v_type 1.
                            if (info.verification != null) {
                                values.put("v_type", Integer.valueOf(1));
                            }
                            String vTag = info.vTag;
                            if (!TextUtils.isEmpty(vTag)) {
                                values.put("v_tag", vTag);
                            }
                            Long oscoreId = info.oscoreId;
                            if (oscoreId != null) {
                                values.put("oscore_id", oscoreId);
                            }
                            inserts.add(values);
                        } else {
                            // The update matches on id, country and language, so the same
                            // publisher stored under another locale keeps its timestamp.
                            String[] selectionArgs = {info.id, country, languageCode};
                            ContentValues values = new ContentValues();
                            values.put("last_update_time", Long.valueOf(updateTime));
                            context.getContentResolver()
                                    .update(PublisherContract.CONTENT_URI, values,
                                    "publisher_id = ? AND country = ? AND language_code = ? ", selectionArgs);
                            // Only flag 1 rows add to the count. A flag 2 row gets its timestamp
                            // refreshed but is not counted.
                            if (flagged.contains(info)) {
                                refreshed++;
                            }
                        }
                    }
                    Uri uri = PublisherContract.CONTENT_URI;
                    // Runs even when nothing is new, passing an empty array.
                    context.getContentResolver().bulkInsert(uri, inserts.toArray(new ContentValues[0]));
                    // Reads at most the 100 newest rows for the locale. The LIMIT and OFFSET ride
                    // inside the sort-order text.
                    Cursor cursor = context.getContentResolver()
                            .query(uri, PublisherCache.PROJECTION, "country = ? AND language_code = ? ",
                            new String[]{country, languageCode}, "last_update_time  DESC LIMIT 100 OFFSET 0 ");
                    // Keep at most 100 publishers, dropping the oldest ones
                    if ((cursor != null ? cursor.getCount() : 0) >= 100 && cursor.moveToLast()) {
                        PublisherInfo oldest = PublisherCache.fromCursor(cursor);
                        if (oldest != null) {
                            // Deletes rows at or before the 100th newest timestamp, including that
                            // row, and keeps only the newer ones for this locale.
                            context.getContentResolver()
                                    .delete(uri, "last_update_time <= ? AND country = ? AND language_code = ? ",
                                    new String[]{String.valueOf(oldest.lastUpdateTime), country, languageCode});
                        }
                    }
                    // Closed after the trim step, whether or not trimming ran.
                    IOUtils.closeQuietly(cursor);
                    // New inserts plus refreshed flag 1 publishers. For example, 2 new and 1
                    // refreshed give 3.
                    i = inserts.size() + refreshed;
                }
            }
            // One saved publisher is not enough; it takes at least two before suggestions reload
            // with that count.
            if (i >= 2) {
                suggestions.followedCount = i;
                suggestions.loadSuggestions(null, false);
            }
        }
        // Cleared after every load result, whichever branch ran above, just as onFinished does.
        this.adapter.requested = false;
    }

    @Override
    public final void onFinished() {
        this.adapter.requested = false;
    }
}
