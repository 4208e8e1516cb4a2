/*
 * A setting that, on each attach, runs the base attach and then stores false under
 * show_header_card in the preferences passed to its constructor.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public final class HeaderCardSetting extends BaseSetting {

    public final PrefFile.MmkvPreferences prefs;

    public HeaderCardSetting(PrefFile.MmkvPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        PrefUtils.putBooleanPref(prefs, "show_header_card", false);
    }
}
