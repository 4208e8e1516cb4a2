package unnamed

/**
 * Runs actions later. Each waits as a pending action that holds its runnable until it runs, once
 * (DeferredTaskRunnable2 kind 1 runs and clears it).
 */
class ActionScheduler {
    class PendingAction(var pendingRunnable: Runnable?)
}
