package unnamed;

import com.opera.android.MainComponents;
import com.opera.android.NotificationCountCallback;

public final class SessionListener implements SocialManager.TokenListener {
    public final MainComponents.CountListener listener;

    public SessionListener(MainComponents.CountListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onTokenChanged(UserInfo userInfo) {
        MainComponents.CountListener countListener = listener;
        SocialManager socialManager = MainComponents.get().socialManager;
        // Unread counts load only when social features are enabled; otherwise a token change does
        // nothing.
        if (SocialManager.isSocialEnabled(socialManager.config)) {
            socialManager.loadUnreadCounts(new NotificationCountCallback(countListener, socialManager));
        }
    }
}
