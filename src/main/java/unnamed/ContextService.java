package unnamed;

import android.content.Context;

/**
 * The service that hands out the app's context; App.contextService() creates it once.
 */
public final class ContextService {
	public final Context context;

	public ContextService(Context context) {
		this.context = context;
	}
}
