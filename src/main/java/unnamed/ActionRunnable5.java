/*
 * Packs one of two deferred calls into a Runnable so it can be posted or queued. The constructor
 * chosen sets actionType and stores the receiver and arguments in shared generic fields, and run
 * casts them back. Type 0 calls FeedConfigLoader.fetchConfig, and any other type calls b1.a.
 */
package unnamed;

import android.app.Activity;

public final class ActionRunnable5 implements Runnable {
    /**
     * 0 selects the FeedConfigLoader call; every other value falls to the b1 branch in run.
     */
    public final int actionType;
    public final Object target;
    public final String label;
    public final Object firstArg;
    public final Object secondArg;

    public ActionRunnable5(FeedConfigLoader loader, String label, String argument, FeedConfigLoader.LoadCallback callback) {
        this.actionType = 0;
        this.target = loader;
        this.label = label;
        this.firstArg = argument;
        this.secondArg = callback;
    }

    public ActionRunnable5(com.applovin.impl.b1 controller, com.applovin.impl.adview.a adView, Activity activity, String label) {
        this.actionType = 1;
        this.target = controller;
        this.firstArg = adView;
        this.secondArg = activity;
        this.label = label;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                ((FeedConfigLoader) this.target).fetchConfig(this.label, (String) this.firstArg, (FeedConfigLoader.LoadCallback) this.secondArg);
                return;
            default:
                ((com.applovin.impl.b1) this.target).a(this.label, (com.applovin.impl.adview.a) this.firstArg, (Activity) this.secondArg);
                return;
        }
    }
}
