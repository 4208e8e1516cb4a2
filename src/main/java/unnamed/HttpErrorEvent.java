package unnamed;

import com.opera.android.EventDispatcher2;

/**
 * The HTTP status of a stats upload the server did not accept (-200 for an answer without a body);
 * run on the main thread, it posts itself on the event bus.
 */
public final class HttpErrorEvent implements Runnable {
    public final int statusCode;

    public HttpErrorEvent(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public void run() {
        EventDispatcher2.post(this);
    }
}
