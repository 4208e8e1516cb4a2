/*
 * Forwards both spatializer availability changes and enabled changes to the owning audio manager,
 * which refreshes its state. The spatializer and the new boolean passed in are not used.
 */
package unnamed;

import android.media.Spatializer;

public final class SpatializerStateListener implements Spatializer.OnSpatializerStateChangedListener {
    public final AudioSpatializerManager owner;

    public SpatializerStateListener(AudioSpatializerManager manager) {
        this.owner = manager;
    }

    @Override // android.media.Spatializer.OnSpatializerStateChangedListener
    public final void onSpatializerAvailableChanged(Spatializer spatializer, boolean z) {
        AudioSpatializerManager manager = this.owner;
        ValueOrdering<Integer> ordering = AudioSpatializerManager.ORDERING;
        // Both callbacks trigger the same refresh, so the manager re-reads its state instead of
        // applying the reported change.
        manager.refreshState();
    }

    @Override // android.media.Spatializer.OnSpatializerStateChangedListener
    public final void onSpatializerEnabledChanged(Spatializer spatializer, boolean z) {
        AudioSpatializerManager manager = this.owner;
        ValueOrdering<Integer> ordering = AudioSpatializerManager.ORDERING;
        manager.refreshState();
    }
}
