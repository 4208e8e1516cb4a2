package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The channel page of a news category (its tag). The app has one activity, so the channel opens
 * as a navigation in it, with the page its caller gives (withEnterAnimation).
 */
public final class ChannelActivity {
    private ChannelActivity() {
    }

    @NonNull
    public static Navigation createIntent(@NonNull Context context, @NonNull String tag, @Nullable String title,
            int position, @NonNull String source, boolean fromPush, boolean showHeader, @NonNull String query,
            @Nullable NavigationReferrer referrer, @Nullable Object publisher, @Nullable Object article,
            @Nullable Object extras) {
        return new Navigation(context, null).setReferrer(referrer);
    }
}
