package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.opera.android.App;

/** Where the Discover backend's account is kept: its id in the discover settings. */
public final class DiscoverAccountStore {
    @Nullable
    public static DiscoverAccount getAccount() {
        String id = App.cookieManager(PrefFile.DISCOVER_SETTINGS).getString("discover_id", null);
        return TextUtils.isEmpty(id) ? null : new DiscoverAccount(id);
    }
}
