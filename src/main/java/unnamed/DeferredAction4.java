/*
 * Runnable that runs one of two deferred actions, chosen by kind. With kind 0 it passes argument
 * to onLoadFailed of a ResourceLoader.LoadCallback target. With any other kind it scrolls a
 * StartPageScrollTracker's RecyclerView up by argument pixels.
 */
package unnamed;

import com.opera.android.startpage.layout.feed_specific.StartPageScrollTracker;

public final class DeferredAction4 implements Runnable {
    public final int kind;
    public final Object target;
    public final int argument;

    /**
     * Parameter order differs from field order: the first int becomes argument and the second
     * becomes kind.
     */
    public DeferredAction4(int value, int index, Object target) {
        this.kind = index;
        this.target = target;
        this.argument = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((ResourceLoader.LoadCallback) target).onLoadFailed(argument);
                return;
            }
            default: {
                final StartPageScrollTracker tracker = (StartPageScrollTracker) target;
                tracker.recyclerView.scrollBy(0, -argument);
                return;
            }
        }
    }
}
