package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

/**
 * Reports to analytics from which scenario a login was started and with which method; done tells
 * whether the login already finished (false when it is only sent to the server).
 */
public final class LoginReporter {
    private LoginReporter() {
    }

    public static void reportLoginScenario(@NonNull LoginScenario scenario, @NonNull String method, boolean done) {
        Bundle params = new Bundle();
        params.putString("scenario", scenario.name().toLowerCase(Locale.US));
        params.putString("method", method);
        params.putBoolean("done", done);
        FirebaseAnalytics.getInstance(AppContextHolder2.getAppContext()).logEvent("login_scenario", params);
    }
}
