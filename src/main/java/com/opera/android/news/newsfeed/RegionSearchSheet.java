package com.opera.android.news.newsfeed;

/**
 * The sheet where a feed region is searched for and picked (DispatchingRunnable kind 4 applies the pick): busy while
 * the pick is applied, finished once closed.
 */
public abstract class RegionSearchSheet {
    public SheetView sheetView;

    public abstract boolean isFinished();

    public abstract void setBusy(boolean busy);

    public abstract void finish();

    /** The sheet's view, inactive once a region is applied. */
    public interface SheetView {
        void setActive(boolean active);
    }
}
