/*
 * Success callback for a Play Services task. Whatever the result object is, it writes the
 * retainProxy flag given at construction under the key proxy_retention in the preferences returned
 * by FirebaseMessagingPrefs.getPrefs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * 任务成功后保存 proxy_retention 开关
 */
public final class ProxyRetentionListener implements OnSuccessListener {
    public final Context context;
    public final boolean retainProxy;

    public ProxyRetentionListener(Context context, boolean retainProxy) {
        this.context = context;
        this.retainProxy = retainProxy;
    }

    @Override
    public final void onSuccess(Object obj) {
        SharedPreferences.Editor edit = FirebaseMessagingPrefs.getPrefs(this.context).edit();
        edit.putBoolean("proxy_retention", this.retainProxy);
        // apply saves to disk in the background, so the callback does not wait on the write.
        edit.apply();
    }
}
