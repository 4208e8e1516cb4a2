package com.opera.android.firebase;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's Firebase helper, created once by App.firebaseHelper() on the application context.
 */
public final class FirebaseHelper {
    public final Context context;
    /** The push registrations kept in step with the Firebase token; each is applied again when the token changes. */
    public final Map<String, Subscription> subscriptions = new ConcurrentHashMap<>();

    /** What a subscription does with the current token. */
    public enum RegistrationAction { REGISTER, UNREGISTER }

    /** Registers or unregisters one push subscription with the current token. */
    public interface RegistrationHandler {
        void apply(RegistrationAction action);
    }

    /** One push registration: its handler, and whether it should be registered now. */
    public static final class Subscription {
        public final RegistrationHandler handler;
        public volatile boolean enabled;

        public Subscription(RegistrationHandler handler, boolean enabled) {
            this.handler = handler;
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    public FirebaseHelper(Context context) {
        this.context = context;
    }
}
