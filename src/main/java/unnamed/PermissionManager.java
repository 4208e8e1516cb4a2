package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.opera.android.App;

/**
 * App.featureFlags(): runtime permission state. It counts the requests made for each permission
 * (a count of 0 means never asked) and hands permission results to the activity's callback.
 */
public final class PermissionManager {
	public final Context context;
	public final SharedPreferences permissionPrefs;
	@Nullable
	public Callback permissionCallback;

	public PermissionManager(Context context) {
		this.context = context;
		this.permissionPrefs = App.prefsFor(PrefFile.PERMISSIONS);
	}

	public static boolean isGranted(@NonNull String permission) {
		return ContextCompat.checkSelfPermission(App.appContext, permission) == PackageManager.PERMISSION_GRANTED;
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
		Callback callback = permissionCallback;
		if (callback != null) {
			callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	public interface Callback {
		void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
	}
}
