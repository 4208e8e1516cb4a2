package unnamed;

import com.opera.android.EventDispatcher2;

/** The web app's user checked in for the day; run on the main thread, it posts itself on the event bus. */
public final class CheckedInEvent implements Runnable {
    public final long time = System.currentTimeMillis();

    @Override
    public void run() {
        EventDispatcher2.post(this);
    }
}
