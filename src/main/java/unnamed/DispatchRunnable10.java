/*
 * Runs one of four unrelated actions on target, chosen by type: counting down a pending counter,
 * posting a hint event, setting the city or unfreezing the layout of a pie handler's owner.
 */
package unnamed;

import android.os.Bundle;

import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.piemenu.PieTouchHandler;
import com.opera.android.hints.HintManager;
import com.opera.android.hints.ShowHintEvent;

public final class DispatchRunnable10 implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable10(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                PendingCounter counter = (PendingCounter) this.target;
                Object lock = counter.lock;
                synchronized (lock) {
                    if (!counter.finished) {
                        // The counter is changed only under its lock and only if not finished.
                        // Exactly zero completes it; below zero fails it. For example, a count of
                        // 2 completes on the second run, while a count already at 0 drops to -1
                        // and fails with IllegalStateException.
                        long remaining = counter.pendingCount - 1;
                        counter.pendingCount = remaining;
                        if (remaining <= 0) {
                            if (remaining >= 0) {
                                counter.complete();
                            } else {
                                counter.fail(new IllegalStateException());
                            }
                        }
                    }
                }
                return;
            case 1:
                Bundle bundle = new Bundle();
                // Type 1 treats target as the hint message text.
                bundle.putString("hint_message", (String) this.target);
                EventDispatcher2.post(new ShowHintEvent(true, HintManager.HintType.ME_BUTTON_ACTIVITY, bundle));
                return;
            case 2:
                com.opera.android.news.newsfeed.CityPreferences.setCity((CityInfo) this.target, false, 3, LocalNewsReporting.Source.H5);
                return;
            case 3:
                ((PieTouchHandler) this.target).owner.setLayoutFrozen(false);
                return;
        }
    }
}
