// Stand-in for Play Core's In-App Review service client (its bound-service connection manager's client side).
package unnamed;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A client of the In-App Review service: its lock, pending completion sources, request count and log are its
 * connection's, and its tasks run through the connection (bind, queue while binding, or run once bound).
 */
public final class BoundServiceClient {
    public final InAppReviewConnection connection;
    public final Object lock;
    public final HashSet pendingSources;
    public final AtomicInteger connectionCount;
    public final ReviewLogger logger;

    public BoundServiceClient(InAppReviewConnection connection) {
        this.connection = connection;
        this.lock = connection.lock;
        this.pendingSources = connection.pendingTasks;
        this.connectionCount = connection.requestCounter;
        this.logger = connection.connector;
    }

    public static void runTask(BoundServiceClient client, ClientTask task) {
        InAppReviewConnection connection = client.connection;
        connection.getHandler().post(new ServiceBindTask(connection, task.completionSource, task));
    }
}
