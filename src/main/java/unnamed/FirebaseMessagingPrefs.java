/*
 * Opens the private SharedPreferences file "com.google.firebase.messaging", using the application
 * context when there is one and the given context when that is null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class FirebaseMessagingPrefs {

    public static SharedPreferences getPrefs(Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferences sharedPreferences =
                (applicationContext != null ? applicationContext : context)
                        .getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        return sharedPreferences;
    }
}
