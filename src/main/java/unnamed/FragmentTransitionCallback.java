/*
 * Undo action for a toast: undoing adds a new ReadingListFragment with the fragment enter and exit
 * animations, and hiding does nothing.
 */
package unnamed;

import com.opera.android.EventDispatcher2;
import com.opera.android.ShowRequest;

public final class FragmentTransitionCallback implements Toast2.UndoAction {

    @Override
    public final boolean onUndo() {
        ReadingListFragment f = new ReadingListFragment();
        ShowRequest.Mode action = ShowRequest.Mode.Add;
        int enter = AnimationIds.fragment_enter;
        int exit = AnimationIds.fragment_exit;
        EventDispatcher2.dispatch(new ShowRequest(f, action, -1, enter, exit, null, null, false, true, false, null));
        // Returning true reports the undo as handled after the show request has been dispatched.
        return true;
    }

    @Override
    public final void onHide() {

    }

}
