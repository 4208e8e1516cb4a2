/*
 * When run, posts through EventDispatcher2 an ImageViewerFragment built from the stored args and
 * startIndex, passing 2 as its middle argument.
 */
package unnamed;

import com.opera.android.EventDispatcher2;

public final class ArgsRunnable implements Runnable {
    public final String[] args;
    public final int startIndex;

    public ArgsRunnable(int startIndex, String[] args) {
        this.startIndex = startIndex;
        this.args = args;
    }

    @Override
    public final void run() {
        EventDispatcher2.post(ImageViewerFragment.newInstance(this.args, 2, this.startIndex));
    }
}
