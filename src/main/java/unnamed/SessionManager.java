package unnamed;

import com.opera.android.App;

import java.util.ArrayList;

/**
 * Keeps the items that a feed saves for this session, so that a feed that is built again can
 * start from them.
 */
public final class SessionManager {
	public final ArrayList<Object> savedItems = new ArrayList<>();

	public static SessionManager getInstance() {
		return App.sessionManager();
	}

	public synchronized void save(ArrayList<?> items) {
		savedItems.clear();
		savedItems.addAll(items);
	}
}
