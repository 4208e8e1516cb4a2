package com.opera.android;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentCountdownCallback extends FragmentManager.l {
    public final BrowserController.FragmentStack.CountdownRunnable callback;
    public final FragmentManager manager;
    public int pendingCount;

    public FragmentCountdownCallback(FragmentManager fragmentManager, BrowserController.FragmentStack.CountdownRunnable runnable) {
        this.manager = fragmentManager;
        this.callback = runnable;
        // The countdown starts from the manager's current count.
        this.pendingCount = fragmentManager.L();
    }

    @Override
    public final void a(@NonNull FragmentManager fragmentManger, @NonNull Fragment fragment) {
        // Every event runs the callback, including the last. At zero this instance unregisters
        // itself before the callback runs. A starting count of 0 goes negative and never
        // unregisters.
        int i = this.pendingCount - 1;
        this.pendingCount = i;
        if (i == 0) {
            this.manager.p0(this);
        }
        this.callback.run();
    }
}
