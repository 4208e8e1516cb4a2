/*
 * Records one ad impression when run. It takes the shared event tracker and opens a session for
 * the placement, the ad's placement info and the current request id. If the ad carries metadata,
 * it builds a single event from the ad and that metadata, adds it to the session, and stamps it
 * with the session's position, section, row and column. Then it flushes the session. An ad without
 * metadata produces no event and no flush.
 */
package unnamed;

public final class AdImpressionTask implements Runnable {
    public final com.opera.android.ads.AdInstance2 ad;

    public final int placement;

    public AdImpressionTask(int i, com.opera.android.ads.AdInstance2 adInstance2) {
        this.placement = i;
        this.ad = adInstance2;
    }

    @Override
    public final void run() {
        AdEventTracker tracker = (AdEventTracker) AdRequestExecutor.tracker.obtain();
        String requestId = AdRequestExecutor.getRequestId();
        AdEventTracker.Session session = tracker.startSession(this.placement, this.ad.placementInfo, requestId);
        com.opera.android.ads.AdInstance2.AdMetadata adMetadata = this.ad.metadata;
        AdEventTracker.Event event = adMetadata == null ? null : new AdEventTracker.Event(this.ad.adId, 0, adMetadata.source, this.ad.requestId, adMetadata.label);
        if (event != null) {
            session.events.add(event);
            int position = session.position;
            int section = session.section;
            int row = session.row;
            int column = session.column;
            event.setPosition(position, section, row, column);
            session.flush();
        }
    }
}
