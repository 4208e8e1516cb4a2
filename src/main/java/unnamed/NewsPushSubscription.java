package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;
import com.opera.android.App;
import com.opera.android.firebase.FirebaseHelper;

/**
 * The news server's push registration in App.firebaseHelper().subscriptions: registering hands the
 * current Firebase token to the token sync; unregistering reports the changed push settings.
 */
public final class NewsPushSubscription implements FirebaseHelper.RegistrationHandler {
    public static final String KEY = "news_server";

    /** Adds the registration once; it is enabled while news notifications are switched on. */
    public static void register() {
        FirebaseHelper helper = App.firebaseHelper();
        boolean enabled = AppSettings.getInstance().isNewsNotificationsEnabled();
        FirebaseHelper.Subscription current = helper.subscriptions.get(KEY);
        if (current != null) {
            current.enabled = enabled;
            return;
        }
        helper.subscriptions.put(KEY, new FirebaseHelper.Subscription(new NewsPushSubscription(), enabled));
    }

    @Override
    public void apply(FirebaseHelper.RegistrationAction action) {
        if (action == FirebaseHelper.RegistrationAction.UNREGISTER) {
            PushTokenSync.onPushSettingsChanged();
            return;
        }
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> {
            PushTokenSync.storeUnsent("npt_unsent_fcm_token", token);
            PushTokenSync.getInstance().sync();
        });
    }
}
