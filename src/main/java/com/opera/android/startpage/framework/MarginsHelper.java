package com.opera.android.startpage.framework;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.DefaultLayoutProvider;

/**
 * The layout provider a feed page hands to its list's binder registry: it follows how much of each
 * holder is on screen (DefaultLayoutProvider), and lets go of all its lists when the page stops.
 */
public final class MarginsHelper extends DefaultLayoutProvider {
    public void detach() {
        for (RecyclerView recyclerView : new ArrayList<>(recyclerViews)) {
            detach(recyclerView);
        }
    }
}
