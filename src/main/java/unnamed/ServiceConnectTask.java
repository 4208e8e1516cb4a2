/*
 * Registers a completion source with a BoundServiceClient, counts the connection, and hands the
 * next task to the client. All of this happens under the client's lock, so the source registration
 * and the count stay in step.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ServiceConnectTask
extends ClientTask {
    public final BoundServiceClient connection;
    public final TaskCompletionSource completionSource;
    public final ClientTask nextTask;

    public ServiceConnectTask(BoundServiceClient client, TaskCompletionSource taskCompletionSource, TaskCompletionSource completionSource, ClientTask clientTask) {
        super(taskCompletionSource);
        this.connection = client;
        this.completionSource = completionSource;
        this.nextTask = clientTask;
    }

    @Override
    public final void execute() {
        Object object = this.connection.lock;
        synchronized (object) {
            BoundServiceClient client = this.connection;
            TaskCompletionSource taskCompletionSource = this.completionSource;
            // The source is tracked by the client, and a SourceCompletionListener is attached to
            // its task when it completes.
            client.pendingSources.add(taskCompletionSource);
            taskCompletionSource.getTask().addOnCompleteListener(new SourceCompletionListener(client, taskCompletionSource));
            // getAndIncrement returns the count before this call, so only the first caller sees 0;
            // later ones just log.
            if (this.connection.connectionCount.getAndIncrement() > 0) {
                this.connection.logger.log("Already connected to the service.");
            }
            // nextTask is handed to runTask whether or not the client was already connected.
            BoundServiceClient.runTask(this.connection, this.nextTask);
        }
    }
}
