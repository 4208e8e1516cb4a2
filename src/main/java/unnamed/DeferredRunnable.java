/*
 * Runnable whose mode is fixed by the constructor. In mode 0 it runs every runnable collected
 * through add once and then drops the list. In mode 1 it holds a ViewHolderHost and calls
 * update(true) on it at each run.
 */
package unnamed;

import java.util.ArrayList;

public final class DeferredRunnable implements Runnable {
    public Object pending;
    public final int mode;

    public DeferredRunnable() {
        mode = 0;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Object pending = this.pending;
                if (pending != null) {
                    for (Runnable r : (ArrayList<Runnable>) pending) {
                        r.run();
                    }
                    this.pending = null;
                }
                return;
            default:
                ViewHolderHost host = (ViewHolderHost) this.pending;
                host.update(true);
                return;
        }
    }

    public DeferredRunnable(ViewHolderHost host) {
        mode = 1;
        this.pending = host;
    }

    public void add(Runnable r) {
        // The list is created on the first add and set back to null after each mode-0 run, so the
        // next add starts a fresh batch.
        if ((ArrayList<Runnable>) pending == null) {
            pending = new ArrayList<>();
        }
        ((ArrayList<Runnable>) pending).add(r);
    }
}
