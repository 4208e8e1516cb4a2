/*
 * Listens for new push tokens and passes each one to the held FirebaseMessaging instance.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class PushTokenForwarder implements TokenProvider.Listener {
    public final FirebaseMessaging firebaseMessaging;

    public PushTokenForwarder(FirebaseMessaging firebaseMessaging) {
        this.firebaseMessaging = firebaseMessaging;
    }

    @Override
    public final void onToken(String str) {
        com.google.firebase.messaging.a sharedState = FirebaseMessaging.l;
        this.firebaseMessaging.e(str);
    }
}
