package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserNavigation;

public interface ResultCallback2 {

  /**
   * returnTo is always given, and result may be null.
   */
  void onResult(@NonNull PageTarget returnTo, @Nullable BrowserNavigation.Result result);

}
