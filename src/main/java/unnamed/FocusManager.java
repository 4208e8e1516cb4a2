/*
 * Starts or stops the ViewTreeWalker as focus changes. Gaining focus calls ViewTreeWalker.start;
 * losing it removes the pending walk task from the walker's handler and clears that handler.
 * getInstance creates the single shared instance lazily on its first call.
 */
package unnamed;

public final class FocusManager implements AppStateMonitor.Listener {
    public float level = 0f;

    public StateSensor sensor;
    public StateProvider provider;
    public final StateObserver listener;
    public static FocusManager instance;

    public FocusManager(Preconditions2 listenerSet, StateObserver listener) {
        this.listener = listener;
    }

    public static FocusManager getInstance() {
        if (instance == null) {
            StateObserver listener = new StateObserver();
            Preconditions2 listenerSet = new Preconditions2();
            instance = new FocusManager(listenerSet, listener);
        }
        return instance;
    }

    @Override
    public void onStateChanged(boolean hasFocus) {
        if(hasFocus) {
            ViewTreeWalker.instance
                    .getClass();
            ViewTreeWalker.start();
        } else {
            ViewTreeWalker.instance
                    .getClass();
            // With no handler there is nothing to cancel; nulling the handler afterwards makes a
            // second loss of focus a no-op.
            if(ViewTreeWalker.handler != null) {
                ViewTreeWalker.handler.removeCallbacks(ViewTreeWalker.walkTask);
                ViewTreeWalker.handler = null;
            }
        }
    }
}
