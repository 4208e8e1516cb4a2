/*
 * Runnable that chooses its action from the integer type code. Code 0 applies a PendingUpdate, 1
 * records an app-start trace's first-draw metrics once, 2 updates a PageAdController's visibility,
 * and 4 cancels a RecommendationsLoader. Any other code, 3 included, takes the default branch. The
 * target is cast to the class its code expects, so a mismatched pair fails with ClassCastException
 * only when run() executes.
 */
package unnamed;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;



public final class DispatchRunnable19 implements Runnable {
    public final int type;
    public final Object target;

    /**
     * The target comes first and the type code second, and the target must match the class that
     * run() casts it to for that code.
     */
    public DispatchRunnable19(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((PendingUpdate) this.target).apply();
                return;
            case 1:
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                // The null check on p makes this branch work only once; later runs on the same
                // trace do nothing.
                if (appStartTrace.p == null) {
                    appStartTrace.p = new Timer();
                    MetricEvent.TraceMetricBuilder newBuilder = MetricEvent.newBuilder();
                    newBuilder.setName("_experiment_onDrawFoQ");
                    newBuilder.setClientStartTime(appStartTrace.c().f());
                    // The duration is measured from c() to the timer just created, which serves as
                    // the end point.
                    newBuilder.setDuration(appStartTrace.c().c(appStartTrace.p));
                    MetricEvent build = newBuilder.build();
                    MetricEvent.TraceMetricBuilder traceMetricBuilder = appStartTrace.d;
                    traceMetricBuilder.addSubtrace(build);
                    // The class-load subtrace is added only when g has been set.
                    if (appStartTrace.g != null) {
                        MetricEvent.TraceMetricBuilder classLoadBuilder = MetricEvent.newBuilder();
                        classLoadBuilder.setName("_experiment_procStart_to_classLoad");
                        classLoadBuilder.setClientStartTime(appStartTrace.c().f());
                        classLoadBuilder.setDuration(appStartTrace.c().c(appStartTrace.a()));
                        traceMetricBuilder.addSubtrace(classLoadBuilder.build());
                    }
                    // The foreground flag is stored as the string "true" or "false".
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
            case 4:
                // Drops the loaded value, so a waiting or later caller loads it again.
                ((RecommendationsLoader) this.target).cancel();
                return;
            default:
                // facebook-core's app settings callback (the minified internal.u.b): only its null check.
                ((com.facebook.internal.FetchedAppSettingsManager.FetchedAppSettingsCallback) this.target).getClass();
                return;
        }
    }
}
