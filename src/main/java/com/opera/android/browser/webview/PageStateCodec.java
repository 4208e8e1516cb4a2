package com.opera.android.browser.webview;

import android.os.Bundle;
import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.NavigationHistoryState;

/**
 * Keeps a web view's saved state inside the tab's saved history: the bundle that WebView.saveState
 * wrote travels, marshalled, as the state of the entry that was current, and restoreState gets it
 * back from that entry. An entry replaced since (with no state) makes the tab load its url again.
 */
public final class PageStateCodec {
    private static final PageStateCodec INSTANCE = new PageStateCodec();

    private PageStateCodec() {
    }

    @NonNull
    public static PageStateCodec getInstance() {
        return INSTANCE;
    }

    /** Stores the whole bundle as the current entry's state; the other entries keep none. */
    public void extractStates(@NonNull Bundle bundle, int currentIndex, @NonNull byte[][] pageStates) {
        if (currentIndex < 0 || currentIndex >= pageStates.length) {
            return;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            pageStates[currentIndex] = parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    /** The bundle kept with the history's current entry, or null when that entry has no state. */
    @Nullable
    public Bundle toBundle(@NonNull NavigationHistoryState history) {
        int index = history.getCurrentIndex();
        if (index < 0 || index >= history.size()) {
            return null;
        }
        byte[] state = history.getEntry(index).getState();
        if (state == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(state, 0, state.length);
            parcel.setDataPosition(0);
            return parcel.readBundle(PageStateCodec.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }
}
