/*
 * Draw listener that reacts to a view being drawn by posting work to the main thread. That work
 * records the first draw in the shared DecodeOptions flag and on the owning state, detaches the
 * listener and clears the owner's pending actions.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class FirstDrawListener implements ViewTreeObserver.OnDrawListener {
    public final FirstDrawState owner;
    public final View view;

    public FirstDrawListener(FirstDrawState owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onDraw() {
        // Captured so the inner Runnable can remove this listener; inside the Runnable, "this"
        // would mean the Runnable.
        FirstDrawListener self = this;

        // ViewTreeObserver does not allow removing a draw listener from inside onDraw, so removal
        // is posted. Extra draws before the post runs only repeat the same idempotent steps.
        ThreadUtils.mainHandler.post(new Runnable() {
                         @Override
                         public void run() {
                             DecodeOptions options = DecodeOptions.getInstance();
                             options.getClass();
                             ThreadUtils.assertMainThread();
                             options.firstDrawSeen.set(true);
                             owner.firstDrawDone = true;
                             view.getViewTreeObserver().removeOnDrawListener(self);
                             owner.pendingActions.clear();
                         }
                     }
        );
    }

}
