/*
 * Lazily creates one java.util.logging Logger named after LogSource's class, using a volatile
 * field with double-checked locking.
 */
package unnamed;

import java.util.logging.Logger;

public final class LoggerHolder {
    public final Object lock = new Object();
    public final String loggerName = LogSource.class.getName();
    public volatile Logger logger;

    public final Logger getLogger() {
        Logger logger = this.logger;
        if (logger != null) {
            return logger;
        }
        Logger current;
        synchronized (this.lock) {
            current = this.logger;
            // Only the first thread to take the lock creates and stores the logger; later threads
            // return the stored one.
            if (current == null) {
                return this.logger = Logger.getLogger(this.loggerName);
            }
        }
        return current;
    }
}
