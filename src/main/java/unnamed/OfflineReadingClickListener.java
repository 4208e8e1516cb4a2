package unnamed;

import android.view.View;

import com.opera.android.EventDispatcher2;
import com.opera.android.ShowRequest;

/** The "Me" page's offline reading entry: opens the OfflineReadingFragment page over the current one. */
public final class OfflineReadingClickListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		EventDispatcher2.dispatch(new ShowRequest(new OfflineReadingFragment(), ShowRequest.Mode.Add, -1,
				AnimationIds.fragment_enter, AnimationIds.fragment_exit, null, null, false, true, false, null));
	}
}
