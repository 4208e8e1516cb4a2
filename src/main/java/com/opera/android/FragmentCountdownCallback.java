/*
 * Runs a CountdownRunnable after each fragment destruction reported by a FragmentManager. It
 * unregisters itself once the number of destructions matches the back stack size taken at
 * construction.
 */
package com.opera.android;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentCountdownCallback extends FragmentManager.FragmentLifecycleCallbacks {
    public final CountdownRunnable callback;
    public final FragmentManager manager;
    public int pendingCount;

    public FragmentCountdownCallback(FragmentManager fragmentManager, CountdownRunnable runnable) {
        this.manager = fragmentManager;
        this.callback = runnable;
        // Counting starts from the back stack entry count at construction time.
        this.pendingCount = fragmentManager.getBackStackEntryCount();
    }

    @Override
    public final void onFragmentDestroyed(@NonNull FragmentManager fragmentManger, @NonNull Fragment fragment) {
        // The callback still runs on the destruction that brings the count to zero and unregisters
        // this listener.
        int i = this.pendingCount - 1;
        this.pendingCount = i;
        if (i == 0) {
            this.manager.unregisterFragmentLifecycleCallbacks(this);
        }
        this.callback.run();
    }
}
