/*
 * Single-method callback that receives a set of publisher infos when they change.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherInfo;

import java.util.Set;

public interface PublisherSetListener {
    void onPublishersChanged(@NonNull Set<PublisherInfo> set);
}
