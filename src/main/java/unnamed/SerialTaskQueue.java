/*
 * Keeps ResultTasks waiting in a FIFO deque and starts them on a single-thread executor. runNext
 * takes the head as current and hands it to that executor.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SerialTaskQueue {
    public ResultTask current;
    public final ArrayDeque<ResultTask> pending;

    public final ThreadPoolExecutor executor;

    public SerialTaskQueue() {
        ArrayDeque<ResultTask> arrayDeque = new ArrayDeque<>();
        this.pending = arrayDeque;
        this.current = null;
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        // With one core thread, one maximum thread and an unbounded queue, work sent to this
        // executor runs one task at a time, in order.
        this.executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, queue);
    }

    public final void runNext() {
        ResultTask poll = this.pending.poll();
        // When the deque is empty, current becomes null and nothing starts.
        this.current = poll;
        if (poll != null) {
            poll.executeOnExecutor(this.executor);
        }
    }
}
