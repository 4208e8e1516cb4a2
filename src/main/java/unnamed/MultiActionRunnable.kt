package unnamed

import androidx.fragment.app.FragmentManager
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.fenririx.play.config.ConfigData
import com.opera.android.ads.AdRefresher

// Runs one of several actions on the target, chosen by the type.
class MultiActionRunnable(val target: Any, val type: Int) : Runnable {
    /**
     * This constructor always uses type 7, so run() calls refresh(true).
     */
    constructor(getReuseBitmapOptions: AdRefresher, factory: AdFactory): this(getReuseBitmapOptions, 7)

    /**
     * type picks the cast applied to target, so a target of the wrong class throws
     * ClassCastException. Any type above 12 is treated as a GuideOverlayView.
     */
    override fun run() {
        when (type) {
            0 -> (target as ConstraintTrackingWorker).let { worker ->
                // Nothing to do once the future has been cancelled
                if (worker.d.value is BaseFuture.Cancelled) return
                val className = worker.inputData.getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                val logger: WorkLogger = WorkLogger.get()
                // A missing or empty class name leaves nothing to delegate to, so the work fails.
                if (className != null && className.length != 0) {
                    val worker2 = worker.workerFactory.a(worker.applicationContext, className, worker.a)
                    worker.e = worker2
                    // A null from the factory ends the work as Failure.
                    if (worker2 == null) {
                        worker.d.set(ListenableWorker.Result.Failure())
                    } else {
                        val work: WorkRuntime = WorkRuntime.getInstance(worker.applicationContext)
                        val workSpecDao = work.workDatabase.workSpecDao()
                        val id = worker.id.toString()
                        val workSpec = workSpecDao.getWorkSpec(id)
                        // Without a stored work spec for this id, the work cannot be tracked and
                        // fails.
                        if (workSpec == null) {
                            worker.d.set(ListenableWorker.Result.Failure())
                            return
                        }
                        val constraintsTracker = WorkConstraintChecker(work.trackers)
                        val taskExecutor = work.workTaskExecutor.taskCoroutineDispatcher
                        val workConstraintsTracker = ConstraintListening.listen(constraintsTracker, workSpec, taskExecutor, worker)
                        // This listener fires once the outer future gets any result, including the
                        // Retry and Failure set below.
                        worker.d.addListener(ModeRunnable(workConstraintsTracker, 2), InlineExecutor())
                        if (constraintsTracker.areConstraintsMet(workSpec)) {
                            try {
                                var l: ListenableFutureCompat<ListenableWorker.Result> = worker.e!!.startWork()
                                l.addListener(DispatchingRunnable(1, worker, l), worker.backgroundExecutor)
                            }
                            catch(th: Throwable) {
                                // If starting the delegate throws, the flag read under this lock
                                // chooses Retry when set and Failure otherwise.
                                synchronized(worker.b) {
                                    if (worker.c) {
                                        worker.d.set(ListenableWorker.Result.Retry())
                                    } else {
                                        worker.d.set(ListenableWorker.Result.Failure())
                                    }
                                }
                            }
                        } else {
                            // Unmet constraints give Retry, not Failure.
                            worker.d.set(ListenableWorker.Result.Retry())
                        }
                    }
                } else {
                    logger.log(ConstraintTrackingLog.TAG, "No worker to delegate to.")
                    worker.d.set(ListenableWorker.Result.Failure())
                }
            }
            1 -> DeferredAction.execute(target as DeferredAction)
            2 -> (target as EmbedPlayerJsInterface).playerView.controller?.setState(2)
            3 -> (target as FragmentManager).n.forEach { }
            4 -> (target as StartupInstallFragment).let {
                // Refresh only while the fragment is attached to an activity.
                if (it.activity != null) {
                    it.refresh()
                }
            }
            5 -> (target as ListDataLoader).load()
            6 -> RequestScheduler.dispatch(target as NewsRequest)
            7 -> (target as AdRefresher).refresh(true)
            8 -> (target as String).let {
                ErrorReporter.report(LoggedException("$it ad request lost"), 1.0f)
            }
            9 -> (target as TooltipHandler).hide()
            10 -> com.applovin.impl.b8.b(target as com.applovin.impl.b8)
            11 -> com.applovin.impl.sdk.f.a(target as com.applovin.impl.sdk.f)
            12 -> com.applovin.impl.mediation.g.k(target as com.applovin.impl.mediation.g)
            else -> (target as GuideOverlayView).let { gv ->
                if (gv.autoHandled) return
                val localConfigData = ConfigData.localConfigData
                if (localConfigData != null && localConfigData.getGuidedPopupAuto()) {
                    // Set before dismissing so that later runs return early and the popup is
                    // dismissed at most once.
                    gv.autoHandled = true
                    gv.timer.cancel()
                    gv.onDismiss?.invoke(false)
                }
            }
        }
    }
}
