package unnamed;

import com.opera.android.news.newsfeed.PublisherInfo;

import java.util.Map;

/**
 * Receives an InjectableFragment when the result is ready.
 */
public interface Listener {
  void onResult(InjectableFragment service);

  /** The publishers of a preference answer, each mapped to TRUE (liked) or FALSE (disliked). */
  default void onPreferencesChanged(Map<PublisherInfo, Boolean> preferences) {
  }

  /** The request failed or was cancelled. */
  default void onCancelled() {
  }
}
