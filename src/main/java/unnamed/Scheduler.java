/*
 * Abstract scheduler in the RxJava 2 style, where subclasses supply workers through createWorker.
 * scheduleDirectWithUnit creates a fresh worker for each task, wraps the runnable in a
 * ScheduledRunnable and schedules it on that worker. The wrapper records the thread running it and
 * disposes its worker when the task ends, even if the task throws. A direct task therefore never
 * outlives its single-use worker.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {

    public abstract static class Worker2 implements Disposable {
        public void scheduleAction(ScheduledTaskSource.Task action) {
            // No delay is passed here. NANOSECONDS is only the unit handed through.
            scheduleWithUnit(action, TimeUnit.NANOSECONDS);
        }

        public abstract Disposable scheduleWithUnit(Runnable runnable, TimeUnit timeUnit);
    }

    public abstract Worker2 createWorker();

    public Disposable scheduleDirect(Runnable runnable) {
        return scheduleDirectWithUnit(runnable, TimeUnit.NANOSECONDS);
    }

    public Disposable scheduleDirectWithUnit(Runnable runnable, TimeUnit timeUnit) {
        Worker2 createWorker = createWorker();
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(runnable, createWorker);
        createWorker.scheduleWithUnit(scheduledRunnable, timeUnit);
        return scheduledRunnable;
    }

    public static final class ScheduledRunnable implements Disposable, Runnable {
        public Thread runner;
        public final Runnable task;
        public final Worker2 worker;

        public ScheduledRunnable(Runnable runnable, Worker2 worker2) {
            this.task = runnable;
            this.worker = worker2;
        }

        public final void run() {
            // runner is set before the task runs, so a dispose call made from inside the task
            // takes the own-thread branch.
            this.runner = Thread.currentThread();
            try {
                this.task.run();
            } finally {
                // The finally block runs after success or an exception. runner is still set at
                // that point, so dispose takes the own-thread branch before runner is cleared.
                dispose();
                this.runner = null;
            }
        }

        @Override
        public final void dispose() {
            // When disposed from its own running thread, shut the executor down directly.
            if (this.runner == Thread.currentThread() && (this.worker instanceof ScheduledTaskRunner2)) {
                ScheduledTaskRunner2 taskRunner = (ScheduledTaskRunner2) this.worker;
                if (!taskRunner.disposed) {
                    taskRunner.disposed = true;
                    taskRunner.executor.shutdown();
                    return;
                }
                return;
            }
            this.worker.dispose();
        }
    }

    static {
        TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15).longValue());
    }
}
