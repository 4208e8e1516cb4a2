package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.EventDispatcher2;

/**
 * Deep links into a section of the main screen: the screen switches to the section's tab
 * (NavigateToTabEvent), then the link's own step runs on the main thread, on top of that tab.
 */
public final class Login {
    private Login() {
    }

    public static void showFor(@NonNull FeedTab.Section section, @NonNull Runnable then) {
        EventDispatcher2.post(new NavigateToTabEvent(section));
        ThreadUtils.postToMainThread(then);
    }
}
