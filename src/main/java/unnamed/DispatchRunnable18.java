package unnamed;

import com.opera.android.App;

/**
 * One runnable for several posted actions; kind picks the action and target must be the class that
 * kind casts to. Kind 2 (AwardsTaskPopup): the popup's auto-dismiss. Kind 13 (SquadFragment's news
 * account listener, posted after each account it hears): the listener stays registered with the
 * account source, so that it hears the next account too.
 */
public final class DispatchRunnable18 implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable18(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (kind) {
            case 2:
                // An AwardsTaskPopup: its dismiss also drops this pending task.
                ((CommentPopupMenu) target).dismiss();
                break;
            case 13: {
                LoadCallback<CachedRequest> listener = (LoadCallback<CachedRequest>) target;
                AccountManager2 source = App.appState().getNewsFeedBackend().sourceLoader;
                // Registering delivers a loaded account at once, so a listener already held is not
                // registered again.
                if (!source.observers.contains(listener) && !source.waiting.contains(listener)) {
                    source.addListener(listener);
                }
                break;
            }
        }
    }
}
