package unnamed;

import android.view.View;

import com.opera.android.EventDispatcher2;
import com.opera.android.ShowRequest;

/** The "Me" page's offline reading entry: opens the offline reading page (OfflineCategoryFragment: the downloaded categories, and their download) over the current one. */
public final class OfflineReadingClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        EventDispatcher2.dispatch(new ShowRequest(new OfflineCategoryFragment(), ShowRequest.Mode.Add, -1,
                AnimationIds.fragment_enter, AnimationIds.fragment_exit, null, null, false, true, false, null));
    }
}
