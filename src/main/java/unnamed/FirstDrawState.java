package unnamed;

import java.util.ArrayList;

/**
 * Whether a view's first draw is done, and the actions that wait for it.
 */
public final class FirstDrawState {
    public boolean firstDrawDone;
    public final ArrayList pendingActions = new ArrayList();
}
