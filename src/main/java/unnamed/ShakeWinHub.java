package unnamed;

import android.content.Context;

/**
 * The app-side hub of the Shake & Win feature, created once by App.shakeWinHub() on the application context.
 */
public final class ShakeWinHub {
	public final Context context;

	public ShakeWinHub(Context context) {
		this.context = context;
	}
}
