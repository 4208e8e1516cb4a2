package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.Browser;

public interface ResultCallback2 {

  /**
   * An opened feed card: its item (an article) is always given, origin may be null.
   */
  void onResult(@NonNull FeedEntry item, @Nullable Browser.UrlOrigin origin);

}
