package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;

import com.opera.android.App;

/**
 * What a clip download asks before it starts or resumes (VideoDownloadManager.scheduleRequest; a second class
 * under the name ApiRequest): a connection when network is set, and below Android Q the storage permission for
 * the shared Downloads folder. The callback hears onStart, then TRUE or an error (-1 offline, -2 permission denied).
 */
public final class ApiRequest2 implements Runnable, PermissionManager.InputListener {
    @NonNull
    public final FeedAdapter.ApiCallback callback;
    public final boolean network;

    public ApiRequest2(@NonNull FeedAdapter.ApiCallback callback, boolean network) {
        this.callback = callback;
        this.network = network;
    }

    @Override
    public void run() {
        if (callback.isCancelled()) {
            return;
        }
        callback.onStart();
        if (network && !App.networkMonitor().getNetworkStatus().isConnected()) {
            callback.onError(new ApiResult("no network.", null, -1));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            onResult(PermissionManager.InputEvent.GRANTED, 0);
        } else {
            App.featureFlags().requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", this,
                    StringIds.missing_storage_permission);
        }
    }

    @Override
    public void onResult(@NonNull PermissionManager.InputEvent result, int requestCode) {
        if (callback.isCancelled()) {
            return;
        }
        if (result == PermissionManager.InputEvent.GRANTED) {
            callback.onSuccess(Boolean.TRUE);
        } else {
            callback.onError(new ApiResult("permission denied.", null, -2));
        }
    }
}
