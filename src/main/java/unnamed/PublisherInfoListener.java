/*
 * Callback told which publisher was clicked, with a non-null PublisherInfo.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherInfo;

public interface PublisherInfoListener {
    void onPublisherClicked(@NonNull PublisherInfo publisherInfo);
}
