/*
 * Packs four different actions into one Runnable so a single class can be posted from several
 * places. The int kind set at construction picks the switch branch, and the untyped target and
 * payload fields carry the operands that branch casts. Nothing is kept between runs except what
 * target itself holds, such as the AtomicBoolean shared by every kind 1 instance built with it.
 */
package unnamed;

import android.hardware.SensorEventListener;
import android.view.View;

import com.opera.android.ActivityHost;
import com.opera.android.AppEvents;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs the action chosen by kind (0: a clip post's non-immersive switch, 1: the deferred requests, once
 * per flag, 2: the commercial activity dialog). Target and payload must have the types that case casts to, or run throws
 * ClassCastException; other kinds do nothing.
 */
public final class ActionRunnable2 implements Runnable {

    /**
     * Fixed at construction; run reads it once to choose a branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionRunnable2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // The listener is told about the holder, its view and its item before any mask
                // starts to fade.
                ClipPostViewHolder holder = (ClipPostViewHolder) target;
                View itemView = holder.itemView;
                ListItem2<ClipPost> extra = holder.item;
                ((ActionTarget.ActionTargetListener) payload).onItemAction(holder, itemView, extra, "non-immersive");
                // Each of the three masks can be null and is checked on its own; every present
                // mask gets the same animateVisible(300L, false) call.
                ViewFader runnable = holder.maskTop;
                if (runnable != null) runnable.animateVisible(300L, false);
                runnable = holder.maskBottom;
                if (runnable != null) runnable.animateVisible(300L, false);
                runnable = holder.maskComment;
                if (runnable != null) runnable.animateVisible(300L, false);
                break;
            }
            case 1: {
                AtomicBoolean first = (AtomicBoolean) target;
                // compareAndSet flips the flag from false to true atomically, so among instances
                // sharing one flag only the first run executes the requests, even across threads;
                // every later run does nothing.
                if (first.compareAndSet(false, true)) {
                    DeferredRequests.execute(null, true, (AppEvents.ResponseListener) payload);
                }
                break;
            }
            case 2: {
                // Both values are dimension ids read from DimenIds and passed to show as ints,
                // together with the task's owner and the NewsItem2 payload.
                int width = DimenIds.commercial_activity_dialog_width;
                int height = DimenIds.commercial_activity_dialog_height;
                ActivityHost.DialogTask p = (ActivityHost.DialogTask) target;
                CommercialActivityDialog2.show(p.owner, (NewsItem2) payload, width, height);
                break;
            }
            // Every kind other than 0, 1 and 2 lands here, so for those kinds target and payload
            // must fit these two casts as well.
            default: {
                ((com.applovin.impl.c0) target).b((SensorEventListener) payload);
                break;
            }
        }
    }

}
