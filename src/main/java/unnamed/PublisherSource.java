package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherInfo;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A set of publishers kept in order, such as the ones the reader follows; observers are told each
 * time a new set is put in place.
 */
public class PublisherSource {

    /** Receives a loaded set of publishers, or the failure to load one. */
    public interface Callback {
        void onLoaded(@NonNull Set<PublisherInfo> publishers);

        void onFailed();
    }

    @NonNull
    public Set<PublisherInfo> publishers = Collections.emptySet();
    private final CopyOnWriteArrayList<Callback> observers = new CopyOnWriteArrayList<>();

    public void addObserver(@NonNull Callback observer) {
        observers.add(observer);
    }

    public void removeObserver(@NonNull Callback observer) {
        observers.remove(observer);
    }

    public void addPublisher(@NonNull PublisherInfo publisher) {
        Set<PublisherInfo> copy = new LinkedHashSet<>(publishers);
        copy.add(publisher);
        publishers = copy;
    }

    public void removePublisher(@NonNull PublisherInfo publisher) {
        Set<PublisherInfo> copy = new LinkedHashSet<>(publishers);
        copy.remove(publisher);
        publishers = copy;
    }

    /** Puts the set in place and tells the observers. */
    public void setPublishers(@NonNull Set<PublisherInfo> newPublishers) {
        publishers = newPublishers;
        for (Callback observer : observers) {
            observer.onLoaded(newPublishers);
        }
    }
}
