/*
 * Consumer that picks one of three behaviours by the type code given at construction and casts the
 * stored target to match. Type 0 toggles a favorite on a feed news browser page. Type 1 takes a
 * loaded list of feed entries into a publisher search feed. Any other type fills an
 * enable-notification fragment's news preview from a parsed response. The expected type of the
 * result also depends on the code, so a mismatched pair fails with a ClassCastException.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.AsyncCircleImageView;
import com.opera.android.feednews.FeedNewsBrowserPage;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ResultConsumer2 implements Consumer2 {
    /**
     * 0, 1 or any other value; it chooses both how the target is cast and how the result is read.
     */
    public final int type;
    public final Object target;

    public ResultConsumer2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object result) {
        Object target = this.target;
        switch (this.type) {
            case 0:
                int state = FeedNewsBrowserPage.DEFAULT_STATE;
                ((FeedNewsBrowserPage) target).toggleFavorite();
                return;
            case 1:
                List items = (List) result;
                PublisherSearchFeed feed = (PublisherSearchFeed) target;
                feed.categoryLoaded = true;
                for (FeedEntry item : (List<FeedEntry>) items) {
                    // Only the first publisher group entry of type search_result_category is
                    // inserted, at position 0; the break skips any later match.
                    if (item instanceof PublisherGroupEntry && "search_result_category".equals(item.type)) {
                        feed.insertEntries(0, Collections.singletonList(item));
                        break;
                    }
                }

                feed.insertFeedItems();
                feed.loadTrendingCard();
                return;
            default:
                JsonParser response = (JsonParser) result;
                int padding = EnableNotificationFragment.PADDING_LARGE;
                EnableNotificationFragment fragment = (EnableNotificationFragment) target;
                // Returns without touching any view when the fragment has no view, for example
                // after its view has been destroyed.
                if (fragment.getView() == null) {
                    return;
                }

                // The loading indicator is hidden and the news block shown before the response is
                // examined, so even an empty response ends the loading state.
                View progressBar = fragment.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

                View newsInfo = fragment.newsInfo;
                if (newsInfo != null) {
                    newsInfo.setVisibility(View.VISIBLE);
                }

                if (response != null) {
                    ResponseEntry[] entries = response.entries;
                    // Only the first entry is shown. A null response or an empty array falls
                    // through to hideNewsViews below.
                    if (entries.length != 0) {
                        ResponseEntry entry = entries[0];
                        AsyncImageView newsImage = fragment.newsImage;
                        if (newsImage != null) {
                            String[] imageUrls = entry.imageUrls;
                            // Only the first image URL is loaded; a null or empty array leaves the
                            // image as it was.
                            if (imageUrls != null && imageUrls.length > 0) {
                                newsImage.load(imageUrls[0]);
                            }
                        }

                        TextView newsTitleView = fragment.newsTitleView;
                        if (newsTitleView != null) {
                            newsTitleView.setText(entry.title);
                        }

                        View newsBackground = fragment.newsBackground;
                        if (newsBackground != null) {
                            newsBackground.setVisibility(View.VISIBLE);
                        }

                        View sourceLogo = fragment.sourceLogo;
                        if (sourceLogo != null) {
                            // Without a logo URL the logo view is hidden instead of loaded.
                            if (entry.sourceLogoUrl != null) {
                                sourceLogo.setVisibility(View.VISIBLE);
                                AsyncCircleImageView logoView = fragment.sourceLogo;
                                int size = EnableNotificationFragment.PADDING_LARGE;
                                ImageUtils.loadImage(logoView, entry.sourceLogoUrl, size, size, 512, null);
                            } else {
                                sourceLogo.setVisibility(View.GONE);
                            }
                        }

                        TextView sourceNameView = fragment.sourceNameView;
                        if (sourceNameView != null) {
                            sourceNameView.setText(entry.sourceName);
                        }

                        View timeView = fragment.timeView;
                        if (timeView != null) {
                            Resources resources = timeView.getResources();
                            // publishTime is scaled from seconds to milliseconds, so 1,000 becomes
                            // 1,000,000.
                            long publishedAt = entry.publishTime * 1000L;
                            // Two days are 172,800,000 ms. An item published 49 hours ago exceeds
                            // that and gets no time, while one published 47 hours ago is
                            // formatted.
                            long now = System.currentTimeMillis();
                            String time;
                            // Only show a relative time for news from the last two days
                            if (now - publishedAt > TimeUnit.DAYS.toMillis(2L)) {
                                time = null;
                            } else {
                                time = RelativeTimeFormatter.DEFAULT.format(resources, publishedAt, now);
                            }

                            // A null string, whether from the age cutoff or from the formatter,
                            // hides the time view.
                            if (time != null) {
                                fragment.timeView.setVisibility(View.VISIBLE);
                                fragment.timeView.setText(time);
                                return;
                            }

                            fragment.timeView.setVisibility(View.GONE);
                        }

                        return;
                    }
                }

                // Reached only for a null response or an empty entries array.
                fragment.hideNewsViews();
                return;
        }
    }
}
