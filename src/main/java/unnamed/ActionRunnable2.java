package unnamed;

import android.hardware.SensorEventListener;
import android.view.View;
import android.webkit.WebView;

import androidx.media3.extractor.metadata.icy.IcyHeaders;

import com.opera.android.ActivityHost;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one of several actions chosen by kind. Target and payload must have the types that case
 * casts to, or run throws ClassCastException.
 */
public final class ActionRunnable2 implements Runnable {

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
                ClipPostViewHolder holder = (ClipPostViewHolder) target;
                View itemView = holder.itemView;
                ListItem2<ClipPost> extra = (ListItem2<ClipPost>) holder.boundItem;
                ((ActionTarget.ActionTargetListener) payload).onItemAction(holder, itemView, extra, "non-immersive");
                // After the "non-immersive" action is reported, each mask that exists is started
                // with a 300 ms delay.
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
                // compareAndSet makes the request go out at most once per flag, even when this
                // runs repeatedly or on several threads.
                if (first.compareAndSet(false, true)) {
                    DeferredRequests.execute(null, true, (AppEvents.ResponseListener) payload);
                }
                break;
            }
            case 2: {
                int width = DimenIds.commercial_activity_dialog_width;
                int height = DimenIds.commercial_activity_dialog_height;
                ActivityHost.DialogTask p = (ActivityHost.DialogTask) target;
                CommercialActivityDialog2.show(p.owner, (NewsItem2) payload, width, height);
                break;
            }
            case 3: {
                LoadingFlag flag = (LoadingFlag) target;
                IcyHeaders headers = flag.icyHeaders;
                SeekInfo p = (SeekInfo) payload;
                // With ICY headers the given seek map is replaced by an unseekable one, yet the
                // duration is still taken from the given map.
                flag.seekMap = headers == null ? p : new SeekInfo.Unseekable(-9223372036854775807L);
                flag.durationUs = p.getDurationUs();
                // Treated as live only when length is not ignored and the duration equals the same
                // value used for the unseekable map. Live sets loadingState to 7; otherwise it is
                // 1.
                boolean live = !flag.ignoreLength && p.getDurationUs() == -9223372036854775807L;
                flag.live = live;
                int i = 1;
                if (live) {
                    i = 7;
                }
                flag.loadingState = i;
                // With a pending seek the listener is told about the new source info; otherwise
                // preparation continues.
                if (flag.hasPendingSeek) {
                    flag.listener.onSourceInfoChanged(flag.durationUs, p.isSeekable(), flag.live);
                } else {
                    flag.continuePrepare();
                }
                break;
            }
            case 4: {
                com.applovin.impl.adview.a.t((com.applovin.impl.adview.a) target, (WebView) payload);
                break;
            }
            // Every kind other than 0 to 4 lands here.
            default: {
                com.applovin.impl.c0.a((com.applovin.impl.c0) target, (SensorEventListener) payload);
                break;
            }
        }
    }

}
