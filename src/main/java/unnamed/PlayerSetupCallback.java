package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Finishes the one-time setup of a Dailymotion player once PlayerSetupTask has read the
 * advertising id: adds the ad parameters to the player parameters and loads the player page.
 * A view that was collected meanwhile is skipped.
 */
public final class PlayerSetupCallback {
    private final WeakReference<DailyMotionWebView> view;
    @NonNull
    private final Map<String, Object> params;
    @NonNull
    private final Map<String, String> headers;

    public PlayerSetupCallback(@NonNull DailyMotionWebView view, @NonNull Map<String, Object> params,
                               @NonNull Map<String, String> headers) {
        this.view = new WeakReference<>(view);
        this.params = params;
        this.headers = headers;
    }

    /** adId is null when Play services gave none; limitTracking is then ignored. */
    public void onResult(@Nullable String adId, boolean limitTracking) {
        DailyMotionWebView webView = view.get();
        if (webView == null) {
            return;
        }
        Map<String, Object> query = new HashMap<>(params);
        if (adId != null) {
            query.put("ads_device_id", adId);
            query.put("ads_device_tracking", String.valueOf(!limitTracking));
        }
        webView.loadPlayer(DailyMotionWebView.DEFAULT_BASE_URL, query, headers);
    }
}
