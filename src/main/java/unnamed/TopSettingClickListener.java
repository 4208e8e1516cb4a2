package unnamed;

import android.view.View;

import com.opera.android.EventDispatcher2;

/** The settings button at the top of the "Me" page: asks the activity (its EventDispatcher) to show the settings. */
public final class TopSettingClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        EventDispatcher2.post(new SettingsEvent());
    }
}
