package unnamed;

import android.view.View;


public final class SettingsClickListener implements View.OnClickListener {

    /**
     * Each click opens a new SocialNotificationSettingsFragment through FragmentNavigator.
     */
    @Override
    public final void onClick(View view) {
        FragmentNavigator.show(new com.opera.android.settings.SocialNotificationSettingsFragment());
    }

}
