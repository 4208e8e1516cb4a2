package unnamed;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;

import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

/**
 * One runnable for several unrelated posted actions. type picks the action, and target must be the
 * class that case casts to, or a ClassCastException is thrown.
 */
public final class DispatchRunnable19 implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable19(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((PendingUpdate) this.target).apply();
                return;
            case 1:
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                // Only the first run records the draw trace; later runs find the field already set
                // and do nothing.
                if (appStartTrace.p == null) {
                    appStartTrace.p = new Timer();
                    MetricEvent.TraceMetricBuilder newBuilder = MetricEvent.newBuilder();
                    newBuilder.setName("_experiment_onDrawFoQ");
                    newBuilder.setClientStartTime(appStartTrace.c().f());
                    newBuilder.setDuration(appStartTrace.c().c(appStartTrace.p));
                    MetricEvent build = newBuilder.build();
                    MetricEvent.TraceMetricBuilder traceMetricBuilder = appStartTrace.d;
                    traceMetricBuilder.addSubtrace(build);
                    if (appStartTrace.g != null) {
                        MetricEvent.TraceMetricBuilder newBuilder2 = MetricEvent.newBuilder();
                        newBuilder2.setName("_experiment_procStart_to_classLoad");
                        newBuilder2.setClientStartTime(appStartTrace.c().f());
                        newBuilder2.setDuration(appStartTrace.c().c(appStartTrace.a()));
                        traceMetricBuilder.addSubtrace(newBuilder2.build());
                    }
                    traceMetricBuilder.putForegroundAttribute(appStartTrace.u ? "true" : "false");
                    traceMetricBuilder.putCounter(appStartTrace.s, "onDrawCount");
                    traceMetricBuilder.addSession(appStartTrace.q.a());
                    appStartTrace.e(traceMetricBuilder);
                    return;
                }
                return;
            case 2:
                ((PageAdController) this.target).updateVisibility();
                return;
            case 3:
                SideSheetBehavior.c settleRunnable = (SideSheetBehavior.c) this.target;
                settleRunnable.b = false;
                SideSheetBehavior sideSheetBehavior = settleRunnable.this$0;
                DragHelper dragHelper = sideSheetBehavior.i;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settleRunnable.a(settleRunnable.a);
                    return;
                } else if (sideSheetBehavior.h != 2) {
                    return;
                } else {
                    sideSheetBehavior.x(settleRunnable.a);
                    return;
                }
            case 4:
                ((RecommendationsLoader) this.target).load();
                return;
            case 5:
                MetadataStore.KeyValues keyValues = (MetadataStore.KeyValues) this.target;
                // pendingWrite is cleared before the values are read rather than after, so one set
                // during the write below is kept.
                keyValues.pendingWrite.set(null);
                Map<String, String> map = null;
                synchronized (keyValues) {
                    // The map is read and the mark cleared under one lock, so a mark set after
                    // this block stays set. The write itself runs outside the lock.
                    if (keyValues.values.isMarked()) {
                        map = keyValues.values.getReference().asMap();
                        AtomicMarkableReference<KeysHolder> atomicMarkableReference = keyValues.values;
                        atomicMarkableReference.set(atomicMarkableReference.getReference(), false);
                    }
                }
                // Nothing is written unless the values were marked.
                if (map != null) {
                    MetadataStore store = keyValues.this$0;
                    store.writer.writeKeys(store.id, map, keyValues.internal);
                    return;
                }
                return;
            default:
                ((com.facebook.internal.u.b) this.target).getClass();
                return;
        }
    }
}
