package com.opera.android.startpage.framework;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.HashMap;

import unnamed.FeedItem2;
import unnamed.ListenerList;

/**
 * Keeps how much of an item is visible in the list's viewport, in percent, and tells its
 * listeners when that changes. Keyed entries measure how long parts of the item stay visible.
 */
public final class ViewportTracker implements unnamed.BindingHost {

    /** Told when the visible share of an item changes. */
    public interface VisibilityListener {
        void onVisibilityChanged(@NonNull FeedItem2 item, int visiblePercent);
    }

    /** A visibility listener registered by a view holder or an ad. */
    public interface Listener extends VisibilityListener {
    }

    /** One tracked part of the item: when it last became visible and how long it was visible. */
    public final class Entry {
        @NonNull
        public final String key;
        public long visibleSince = -1;
        public long visibleMillis;

        public Entry(@NonNull String key) {
            this.key = key;
            if (visibility > 0) {
                visibleSince = SystemClock.uptimeMillis();
            }
        }

        void onVisibilityChanged(boolean visible) {
            long now = SystemClock.uptimeMillis();
            if (visible && visibleSince < 0) {
                visibleSince = now;
            } else if (!visible && visibleSince >= 0) {
                visibleMillis += now - visibleSince;
                visibleSince = -1;
            }
        }
    }

    @NonNull
    public final HashMap<String, Entry> entries = new HashMap<>();
    private final ListenerList<VisibilityListener> listeners = new ListenerList<>();
    private int visibility;

    @Override
    public void addListener(@NonNull VisibilityListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(@NonNull VisibilityListener listener) {
        listeners.remove(listener);
    }

    public void add(@NonNull VisibilityListener listener) {
        addListener(listener);
    }

    public void remove(@NonNull VisibilityListener listener) {
        removeListener(listener);
    }

    /** The visible share of the item, in percent. */
    public int getVisibility() {
        return visibility;
    }

    public int getVisiblePercent() {
        return visibility;
    }

    /** Records a new visible share of the item and tells the listeners if it changed. */
    public void update(@NonNull FeedItem2 item, int visiblePercent) {
        if (visiblePercent == visibility) {
            return;
        }
        boolean wasVisible = visibility > 0;
        visibility = visiblePercent;
        boolean visible = visiblePercent > 0;
        if (visible != wasVisible) {
            for (Entry entry : entries.values()) {
                entry.onVisibilityChanged(visible);
            }
            for (VisibilityListener listener : listeners) {
                if (listener instanceof unnamed.BindingHost.Listener) {
                    ((unnamed.BindingHost.Listener) listener).onHiddenChanged(!visible);
                }
            }
        }
        for (VisibilityListener listener : listeners) {
            listener.onVisibilityChanged(item, visiblePercent);
        }
    }
}
