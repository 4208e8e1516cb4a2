/*
 * Finishes one cookie download request on its scheduler. run takes the scheduler and the entry
 * from the request's callback pair and passes the id to the entry's consumer. It then drops the
 * request from the pending set, adds amount to the running total and reports the finish.
 */
package unnamed;

public final class PendingRemovalTask implements Runnable {
    public final int amount;
    public final String id;
    public final CookieDownloadRequest owner;

    public PendingRemovalTask(CookieDownloadRequest cookieDownloadRequest, int amount, String id) {
        this.owner = cookieDownloadRequest;
        this.amount = amount;
        this.id = id;
    }

    @Override
    public final void run() {
        CookieDownloadRequest cookieDownloadRequest = this.owner;
        ObjectPair callback = cookieDownloadRequest.callback;
        DownloadScheduler scheduler = (DownloadScheduler) callback.first;
        // getClass() here only makes a null scheduler fail with NullPointerException before
        // anything else happens.
        scheduler.getClass();
        DownloadScheduler.Entry entry = (DownloadScheduler.Entry) callback.second;
        Consumer2<String> consumer = entry.consumer;
        String str = this.id;
        consumer.accept(str);
        scheduler.pendingRequests.remove(cookieDownloadRequest);
        long j = this.amount;
        // The total is updated before onRequestFinished, so any read of totalAmount there already
        // includes this amount.
        scheduler.totalAmount += j;
        scheduler.onRequestFinished(str, entry.info);
    }
}
