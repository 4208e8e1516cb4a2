package unnamed;

import android.view.View;

import com.opera.android.EventDispatcher2;
import com.opera.android.ShowRequest;

/** The "Me" page's messages entry (shown while social is enabled): opens the messages page, InboxFragment. */
public final class SettingsMessageClickListener implements View.OnClickListener {
    public final ProfileFragment profile;

    public SettingsMessageClickListener(ProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View view) {
        if (!profile.isActive()) {
            return;
        }
        EventDispatcher2.post(new ShowRequest(new InboxFragment(), ShowRequest.Mode.Add, -1,
                AnimIds.fragment_enter, AnimIds.fragment_exit, null, null, false, true, false, null));
    }
}
