// Stand-in for the Adx ad SDK's link handler (its classes are missing): the app subclasses it to take an ad's links.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.opera.android.OperaApplication;

public abstract class UrlHandler2 {
    /** Told of the page an ad link was opened from, so the app can follow that page's lifecycle. */
    public interface Callback {
        void onLinkOpened(@NonNull LifecycleOwner page);
    }

    /** The ad's click-through link, handed in with the creative. */
    @Nullable
    public String url;

    /** Takes a link of the ad; true when it was handled. */
    public abstract boolean handleUrl(@NonNull String url);

    /** The call-to-action: hands the ad's link to handleUrl. */
    public final void k() {
        if (url != null) {
            handleUrl(url);
        }
    }

    /** Opens the link from the activity in front and tells the callback of it; false when none can open it. */
    public static boolean e(@NonNull String url, @NonNull Callback callback) {
        for (Activity activity : OperaApplication.getActiveActivities()) {
            if (activity.isFinishing()) {
                continue;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                return false;
            }
            activity.startActivity(intent);
            if (activity instanceof LifecycleOwner) {
                callback.onLinkOpened((LifecycleOwner) activity);
            }
            return true;
        }
        return false;
    }
}
