/*
 * Names a navigation target: either a URL or an existing tab, never both. Only the tab form
 * records whether the user triggered it.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;

public final class NavigationTarget {

	@Nullable
	public final String url;
	@Nullable
	public final BrowserTab page;
	public final boolean userTriggered;
	
	public NavigationTarget(@NonNull BrowserTab browserTab, boolean byUser) {
		url = null;
		page = browserTab;
		userTriggered = byUser;
	}

	public NavigationTarget(@NonNull String targetUrl) {
		url = targetUrl;
		page = null;
		userTriggered = false;
	}
}
