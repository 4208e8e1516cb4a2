package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/** Guards a download manager's lists against changes from the network threads while they are read. */
public final class Lock2 extends ReentrantLock {
}
