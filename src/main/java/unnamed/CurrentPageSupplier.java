package unnamed;

import androidx.annotation.Nullable;

import com.opera.android.browser.Tab;

/** Gives the tab currently shown, or null. */
public interface CurrentPageSupplier {
	@Nullable
	Tab get();
}
