package unnamed;

import com.opera.android.news.newsfeed.LocalNewsController;

/** Work posted to a view's queue; the kind says what is done with the target. */
public final class PostRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public PostRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                // The city search page came back: the reader continues typing.
                ((LocalNewsController) target).focusSearch();
                break;
            default:
                throw new IllegalStateException("Unknown PostRunnable kind " + kind);
        }
    }
}
