/*
 * When the ads config loads, clears the referenced page ad section if it is still reachable,
 * active and empty; the weak reference does not keep the section alive.
 */
package unnamed;

import com.opera.android.ads.AdsConfigManager;
import com.opera.android.ads.PageAdSection;

import java.lang.ref.WeakReference;

public final class WeakSectionListener
        implements AdsConfigManager.ConfigListener {

	public final WeakReference<PageAdSection> sectionRef;

	public WeakSectionListener(
			WeakReference<PageAdSection> sectionRef) {
		super();
		this.sectionRef = sectionRef;
	}

	@Override
	public final void onConfigLoaded(AdConfigLoader loader) {
		PageAdSection section = sectionRef.get();
		if (section != null
				&& section.active
				&& section.getCount() == 0) {
			section.clear(null);
		}
	}
}
