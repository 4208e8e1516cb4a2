/*
 * Turns a publisher listener event into one Boolean for the result sink. A failure gives false,
 * and any change to the publisher set gives whether the repository now follows this publisher,
 * whichever publishers changed.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherInfo;

import java.util.Set;

public final class PublisherFollowCallback3 implements PublisherListener {

    public final PublisherRepository repository;
    public final ResultSink callback;
    public final PublisherInfo publisher;

    public PublisherFollowCallback3(PublisherRepository repository, ResultSink callback, PublisherInfo publisher) {
        this.repository = repository;
        this.callback = callback;
        this.publisher = publisher;
    }

    @Override
    public void onFailure() {
        callback.accept(Boolean.FALSE);
    }

    @Override
    public void onPublishersChanged(@NonNull Set<PublisherInfo> changed) {
        callback.accept(repository.isFollowing(publisher.id));
    }
}
