// Stand-in for Firebase Auth (firebase-auth, not served): signs in, on this device and with no server, the user that the app's sign-in flow hands over.
package com.google.firebase.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.zzad;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();
    public final FirebaseApp a;
    public final Flows q = new Flows();
    private final SharedPreferences prefs;
    private String tenantId;
    private FirebaseUser currentUser;

    private FirebaseAuth(FirebaseApp app) {
        a = app;
        prefs = app.getApplicationContext().getSharedPreferences("com.google.firebase.auth.local." + app.getName(), Context.MODE_PRIVATE);
        currentUser = zzad.restore(app.getName(), prefs);
    }

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        FirebaseAuth auth = INSTANCES.get(app.getName());
        if (auth == null) {
            auth = new FirebaseAuth(app);
            INSTANCES.put(app.getName(), auth);
        }
        return auth;
    }

    /** The tenant id; null for the default project tenant. */
    public String b() {
        return tenantId;
    }

    /** Signs in with the credential: the user it names becomes the current user. */
    public Task<AuthResult> c(AuthCredential credential) {
        zzad user = zzad.fromCredential(a.getName(), credential);
        setCurrentUser(user);
        return Tasks.forResult(new AuthResult.Local(user));
    }

    /** Makes the given user the current user. */
    public Task<Void> e(FirebaseUser user) {
        setCurrentUser(user);
        return Tasks.forResult(null);
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
        prefs.edit().clear().apply();
    }

    private synchronized void setCurrentUser(FirebaseUser user) {
        currentUser = user;
        if (user instanceof zzad) {
            ((zzad) user).save(prefs);
        }
    }

    /** The sign-in flows in progress. */
    public static final class Flows {
        public final FederatedSignIn b = new FederatedSignIn();
    }

    /** A federated (web) sign-in: at most one runs at a time. */
    public static final class FederatedSignIn {
        public boolean inProgress;
        public BroadcastReceiver receiver;
    }
}
