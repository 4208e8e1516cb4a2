package unnamed;

import android.content.Context;

/**
 * The app-wide data store of the application component (App.dataStore()), kept on the application context.
 */
public final class AppDataStore {
	public final Context context;

	public AppDataStore(Context context) {
		this.context = context;
	}
}
