/*
 * Runs a repeating main-thread task whose delay starts at INITIAL_DELAY, triples after each run
 * and stops growing at MAX_DELAY, and calls the callback only while this scheduler is active and
 * the monitor is ready and visible. Connectivity and visibility changes from the
 * ConnectivityMonitor both lead to updateRegistration. It adds this scheduler to the monitor's
 * client and listener sets or removes it, hooks the monitor to its network monitor when the first
 * listener arrives, and unhooks it when the last one leaves. The posted task and
 * onVisibilityChanged share currentDelay, nextRunTime and runPending, so a hidden scheduler can
 * later resume its remaining wait instead of starting over.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

/**
 * Schedules a repeating task whose delay starts at {@link #INITIAL_DELAY} and is tripled after
 * every run, up to {@link #MAX_DELAY}. The callback fires while this scheduler is active and the
 * monitor reports that it is ready and visible.
 */
public final class BackoffScheduler  implements ConnectivityMonitor.Connectivity, ConnectivityMonitor.Visibility {
    public static final long MAX_DELAY = TimeUnit.MINUTES.toMillis(10);
    public static final long INITIAL_DELAY = TimeUnit.SECONDS.toMillis(10);

    public final ConnectivityMonitor monitor;
    public final BackoffCallback listener;
    public final Runnable task = new Runnable() {
        @Override
        public final void run() {
            // Triples the last delay and caps it: 10 s becomes 30 s, then 90 s and 270 s, and 810
            // s is clamped to 600 s, where it then stays.
            long delay = Math.min(currentDelay * 3L,MAX_DELAY);
            currentDelay = delay;
            runPending = true;
            // Stores the absolute uptime deadline so onVisibilityChanged can work out how much of
            // the wait is left after the view is hidden and shown again.
            nextRunTime = SystemClock.uptimeMillis() + delay;
            // The next run is posted before the callback is invoked, so the chain is already
            // queued whatever the callback does.
            ThreadUtils.postToMainThreadDelayed(this,delay);
            runIfConnected();
        }
    };
    /**
     * A value of -1 means no backoff is running; updateRegistration resets it to -1 when inactive
     * or not ready, and onVisibilityChanged treats any value of zero or less as nothing to resume.
     */
    public long currentDelay = -1L;
    public long nextRunTime;
    public boolean active;
    public boolean runPending;
    public boolean scheduled;

    public BackoffScheduler(ConnectivityMonitor monitor, BackoffCallback listener) {
        this.monitor = monitor;
        this.listener = listener;
    }

    @Override
    public final void onConnectivityChanged(boolean connected) {
        this.updateRegistration();
        if (connected) {
            this.runIfConnected();
        }

    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        Runnable task = this.task;
        if (visible) {
            long now = SystemClock.uptimeMillis();
            // Time still left on the old deadline; for example, a deadline at uptime 50 000 ms
            // seen at 45 000 ms leaves 5 000 ms.
            long nextRun = this.nextRunTime - now;
            if (this.currentDelay <= 0L || this.runPending) {
                // No backoff to resume, or a run is already queued; updateRegistration starts a
                // new backoff when needed.
            } else if (nextRun <= 0L) {
                // The deadline passed while hidden, so the step counts as done: the delay is
                // tripled (30 s becomes 90 s) and a full new wait is posted.
                nextRun = Math.min(this.currentDelay * 3L, MAX_DELAY);
                this.currentDelay = nextRun;
                this.runPending = true;
                this.nextRunTime = SystemClock.uptimeMillis() + nextRun;
                ThreadUtils.postToMainThreadDelayed(task,nextRun);
            } else {
                // Resumes with only the remaining time, not the whole current delay.
                this.runPending = true;
                this.nextRunTime = SystemClock.uptimeMillis() + nextRun;
                ThreadUtils.postToMainThreadDelayed(task,nextRun);
            }

            this.updateRegistration();
            this.runIfConnected();
        } else {
            // Hiding leaves the listener set and cancels any queued run, but keeps currentDelay
            // and nextRunTime so a later show can resume from them.
            this.unschedule();
            if (this.runPending) {
                this.runPending = false;
                ThreadUtils.cancelOnMainThread(task);
            }
        }

    }

    public final void unschedule() {
        if (!this.scheduled) {
            return;
        }
        this.scheduled = false;
        ConnectivityMonitor connectivityMonitor = this.monitor;
        HashSet<ConnectivityMonitor.Connectivity> listeners = connectivityMonitor.connectivityListeners;
        listeners.remove(this);
        // The monitor is unhooked from the network monitor only once no connectivity listener
        // remains, so other clients that share the monitor keep receiving updates.
        if (listeners.isEmpty() && connectivityMonitor.registered) {
            connectivityMonitor.registered = false;
            connectivityMonitor.networkMonitor.removeListener(connectivityMonitor);
        }

    }

    public final void runIfConnected() {
        if (this.active) {
            ConnectivityMonitor connectivityMonitor = this.monitor;
            // While the monitor is unregistered it gets no pushed updates, so its status is polled
            // from the network monitor before ready is read.
            if (!connectivityMonitor.registered) {
                connectivityMonitor.dispatchStatus(connectivityMonitor.networkMonitor.getNetworkStatus());
            }
            if (connectivityMonitor.ready && connectivityMonitor.visible) {
                this.listener.onBackoffElapsed();
            }
        }

    }

    public final void updateRegistration() {
        if (this.active) {
            this.monitor.activeClients.add(this);
        } else {
            this.monitor.activeClients.remove(this);
        }

        if (this.active && this.monitor.visible) {
            // The scheduled flag stops this scheduler from being added to the listener set twice,
            // and it lets unschedule skip work when it was never added.
            if (!this.scheduled) {
                this.scheduled = true;
                this.monitor.connectivityListeners.add(this);
                if (!this.monitor.registered) {
                    this.monitor.registered = true;
                    this.monitor.networkMonitor.addListener(this.monitor);
                    // Dispatching the current status right after registering makes ready reflect
                    // the network state before it is checked below.
                    this.monitor.dispatchStatus(this.monitor.networkMonitor.getNetworkStatus());
                }
            }
        } else {
            this.unschedule();
        }

        if (!this.monitor.registered) {
            this.monitor.dispatchStatus(this.monitor.networkMonitor.getNetworkStatus());
        }
        boolean connected = this.monitor.ready;
        Runnable task = this.task;
        if (this.active && connected) {
            // A new backoff starts at INITIAL_DELAY only when no run is queued, so repeated calls
            // while a chain is pending do not reset a grown delay.
            if (this.monitor.visible && !this.runPending) {
                long delay = INITIAL_DELAY;
                this.currentDelay = delay;
                this.runPending = true;
                this.nextRunTime = SystemClock.uptimeMillis() + delay;
                ThreadUtils.postToMainThreadDelayed(task,delay);
            }
        } else {
            if (this.runPending) {
                this.runPending = false;
                ThreadUtils.cancelOnMainThread(task);
            }
            // Resetting to -1 makes the next time the scheduler becomes ready start again from the
            // 10 s initial delay.
            this.currentDelay = -1;
        }

    }

    public interface BackoffCallback {
        void onBackoffElapsed();
    }
}
