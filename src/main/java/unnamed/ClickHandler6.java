/*
 * Click listener whose action code picks the response: 0 opens the blocked-users screen as an
 * added fragment with enter and exit animations, and any other code does nothing visible.
 */
package unnamed;

import android.view.View;

import com.opera.android.EventDispatcher2;
import com.opera.android.ShowRequest;
import com.opera.android.recommendations.views.BaseCardViewHolder;

public final class ClickHandler6 implements View.OnClickListener {
    public final int action;

    public ClickHandler6(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0: {
                // The fragment is shown through a posted ShowRequest, not through a transaction
                // made in this listener.
                EventDispatcher2.post(new ShowRequest(new BlockedUsersFragment(), ShowRequest.Mode.Add, -1,
                        AnimIds.fragment_enter, AnimIds.fragment_exit, null, null, false, true, false, null));
                break;
            }
            default: {
                final int i = BaseCardViewHolder.instanceCount;
                break;
            }
        }
    }
}
