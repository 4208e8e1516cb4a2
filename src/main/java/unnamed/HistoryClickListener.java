package unnamed;

import android.view.View;

import com.opera.android.EventDispatcher2;
import com.opera.android.ShowRequest;

/** The "Me" page's watch history entry (kind 5, shown while ClipHistory has clips): opens the VideoHistoryFragment page. */
public final class HistoryClickListener implements View.OnClickListener {
    public final ProfileFragment profile;
    public final int kind;

    public HistoryClickListener(ProfileFragment profile, int kind) {
        this.profile = profile;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (!profile.isActive()) {
            return;
        }
        EventDispatcher2.post(new ShowRequest(new VideoHistoryFragment(null), ShowRequest.Mode.Add, -1,
                AnimIds.fragment_enter, AnimIds.fragment_exit, null, null, false, true, false, null));
    }
}
