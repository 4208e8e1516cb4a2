/*
 * Receives changed publishers, each mapped to a Boolean flag, and a separate plain notice that an
 * update happened.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherInfo;

import java.util.Map;

public interface PublisherVisibilityListener {
    void onPublishersChanged(@NonNull Map<PublisherInfo, Boolean> publishers);

    void onUpdated();
}
