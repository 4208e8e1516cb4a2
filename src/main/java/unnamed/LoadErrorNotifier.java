/*
 * Carries one load-error event as a Runnable; run unpacks the event parameters pair and forwards
 * it, with the captured load info, data, exception and canceled flag, to the listener of the
 * owner's outer object. The pair's first half must be an Integer and its second a PeriodKey, or
 * the casts in run fail.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;

public final class LoadErrorNotifier implements Runnable {
    public final MediaLoadOwner owner;
    public final Pair eventParameters;
    public final LoadInfo loadInfo;
    public final LoadData loadData;
    public final IOException error;
    public final boolean canceled;

    public LoadErrorNotifier(MediaLoadOwner mediaLoadOwner, Pair pair, LoadInfo loadInfo, LoadData loadData, IOException iOException, boolean canceled) {
        this.owner = mediaLoadOwner;
        this.eventParameters = pair;
        this.loadInfo = loadInfo;
        this.loadData = loadData;
        this.error = iOException;
        this.canceled = canceled;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LoadListener listener = this.owner.outer.listener;
        Pair pair = this.eventParameters;
        listener.onLoadError((Integer) pair.first, (LoadHandler.PeriodKey) pair.second, this.loadInfo, this.loadData, this.error, this.canceled);
    }
}
