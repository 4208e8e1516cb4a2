package unnamed;

import android.view.View;

import java.util.HashSet;

public final class SettingsClickListener implements View.OnClickListener {

    /**
     * Each click opens a new SocialNotificationSettingsFragment through Navigator.
     */
    @Override
    public final void onClick(View view) {
        HashSet set = SocialSettings.ENTRIES;
        Navigator.show(new com.opera.android.settings.SocialNotificationSettingsFragment());
    }

}
