package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.opera.android.App;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * App.featureFlags(): runtime permission state. It counts the requests made for each permission
 * (a count of 0 means never asked) and hands permission results to the activity's callback.
 */
public final class PermissionManager implements PermissionsState {
    public final Context context;
    public final SharedPreferences permissionPrefs;
    @Nullable
    public Callback permissionCallback;
    /** The activity that asks the system for permissions; set by StartActivity. */
    @Nullable
    public Host host;
    private final Map<String, Set<InputListener>> listeners = new HashMap<>();
    private final Map<String, List<Pending>> pending = new HashMap<>();
    private final Map<Integer, String> requested = new HashMap<>();
    private int nextRequestCode = 1000;

    public PermissionManager(Context context) {
        this.context = context;
        this.permissionPrefs = App.prefsFor(PrefFile.PERMISSIONS);
    }

    public static boolean isGranted(@NonNull String permission) {
        return ContextCompat.checkSelfPermission(App.appContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String describePermission(@NonNull String permission) {
        return permission + (isGranted(permission) ? " granted" : " denied") + ", asked "
                + App.prefsFor(PrefFile.PERMISSIONS).getInt(permission, 0);
    }

    public void addPermissionListener(@NonNull String permission, @NonNull InputListener listener) {
        Set<InputListener> set = listeners.get(permission);
        if (set == null) {
            set = new LinkedHashSet<>();
            listeners.put(permission, set);
        }
        set.add(listener);
    }

    public void removePermissionListener(@NonNull String permission, @NonNull InputListener listener) {
        Set<InputListener> set = listeners.get(permission);
        if (set != null) {
            set.remove(listener);
        }
    }

    /** Asks for the permission through the host activity; the listener gets the result once. */
    public void requestPermission(@NonNull String permission, @NonNull InputListener listener, int deniedMessageId) {
        int requestCode = nextRequestCode++;
        if (isGranted(permission)) {
            listener.onResult(InputEvent.GRANTED, requestCode);
            return;
        }
        Activity activity = host != null ? host.activityRef.get() : null;
        if (activity == null) {
            listener.onResult(InputEvent.DENIED, requestCode);
            return;
        }
        List<Pending> list = pending.get(permission);
        if (list == null) {
            list = new ArrayList<>();
            pending.put(permission, list);
        }
        list.add(new Pending(listener, deniedMessageId));
        requested.put(requestCode, permission);
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public void requestPostNotifications(@NonNull InputListener listener) {
        requestPermission("android.permission.POST_NOTIFICATIONS", listener, 0);
    }

    /** Hands one permission's result to its listeners and to the requests waiting for it. */
    public void onResult(@NonNull String permission, @NonNull InputEvent result, int requestCode) {
        Set<InputListener> set = listeners.get(permission);
        if (set != null) {
            for (InputListener listener : new ArrayList<>(set)) {
                listener.onResult(result, requestCode);
            }
        }
        List<Pending> waiting = pending.remove(permission);
        if (waiting == null) {
            return;
        }
        for (Pending request : waiting) {
            if (!result.isGranted() && request.deniedMessageId != 0) {
                Toast2.makeText(context, request.deniedMessageId, 2500).show(false);
            }
            request.listener.onResult(result, requestCode);
        }
    }

    /** Runs the task on the main thread once the work queued there before it is done. */
    public void whenReady(@NonNull Runnable task) {
        ThreadUtils.postToMainThread(task);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        SharedPreferences.Editor editor = permissionPrefs.edit();
        for (String permission : permissions) {
            editor.putInt(permission, permissionPrefs.getInt(permission, 0) + 1);
        }
        editor.apply();
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            onResult(permissions[i], granted ? InputEvent.GRANTED : InputEvent.DENIED, requestCode);
        }
        String asked = requested.remove(requestCode);
        if (permissions.length == 0 && asked != null) {
            onResult(asked, InputEvent.DENIED, requestCode);
        }
        Callback callback = permissionCallback;
        if (callback != null) {
            callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public interface Callback {
        void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
    }

    public enum InputEvent {
        GRANTED, DENIED;

        public boolean isGranted() {
            return this == GRANTED;
        }
    }

    public interface InputListener {
        void onResult(@NonNull InputEvent result, int requestCode);
    }

    public static final class Host {
        public final WeakReference<Activity> activityRef;

        public Host(@NonNull Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /** True when the system would still show its dialog for the permission. */
        public boolean canRequest(@NonNull String permission) {
            Activity activity = activityRef.get();
            if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || isGranted(permission)) {
                return false;
            }
            return App.prefsFor(PrefFile.PERMISSIONS).getInt(permission, 0) == 0
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
    }

    private static final class Pending {
        final InputListener listener;
        final int deniedMessageId;

        Pending(InputListener listener, int deniedMessageId) {
            this.listener = listener;
            this.deniedMessageId = deniedMessageId;
        }
    }
}
