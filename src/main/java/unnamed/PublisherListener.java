package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherInfo;

import java.util.Set;

/**
 * Told when a list of publishers has been loaded, or that loading it failed.
 */
public interface PublisherListener {
	void onLoaded(@NonNull Set<PublisherInfo> publishers);

	void onFailed();
}
