package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

/** Receives an app event's parameters for the analytics log (AdEventLogger sends them as Crashlytics' "_ae" event). */
public interface AnalyticsCallback {
    void logAdEvent(@Nullable Bundle params);
}
