/*
 * Routes a review request through InAppReviewConnection's bind state. The first request starts
 * binding and queues itself, requests made while binding wait in the queue, and requests made once
 * the service exists run at once. A failed bind fails every queued request.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;

public final class ServiceBindTask
extends RemoteTask {
    public final InAppReviewConnection serviceConnection;
    public final ReviewRequestTask pendingTask;

    public ServiceBindTask(InAppReviewConnection connection, TaskCompletionSource taskCompletionSource, ReviewRequestTask requestTask) {
        super(taskCompletionSource);
        this.serviceConnection = connection;
        this.pendingTask = requestTask;
    }

    @Override
    public final void execute() {
        InAppReviewConnection connection = this.serviceConnection;
        ReviewService reviewService = connection.reviewService;
        ArrayList pendingRequests = connection.pendingRequests;
        RemoteTask task = this.pendingTask;
        ReviewLogger logger = connection.connector;
        // With no service and no bind in progress, the request is queued and binding starts.
        if (reviewService == null && !connection.connected) {
            logger.log("Initiate binding to the service.");
            pendingRequests.add(task);
            ReviewServiceConnection reviewServiceConnection = connection.serviceConnection = new ReviewServiceConnection(connection);
            // connected is set before bindService, so any execute arriving meanwhile queues
            // instead of binding again.
            connection.connected = true;
            // On failure, every queued task, not just this one, gets a ServiceBindException when
            // it has a completion source. The queue is then emptied.
            if (!connection.context.bindService(connection.bindIntent, reviewServiceConnection, Context.BIND_AUTO_CREATE)) {
                logger.log("Failed to bind to the service.");
                connection.connected = false;
                for (RemoteTask remoteTask : (ArrayList<RemoteTask>)pendingRequests) {
                    ServiceBindException exception = new ServiceBindException("Failed to bind to the service.");
                    TaskCompletionSource completionSource = remoteTask.completionSource;
                    if (completionSource != null) {
                        completionSource.trySetException(exception);
                    }
                }
                pendingRequests.clear();
            }
        } else if (connection.connected) {
            logger.log("Waiting to bind to the service.");
            pendingRequests.add(task);
        } else {
            // The service is already bound, so the request runs immediately.
            task.run();
        }
    }
}
