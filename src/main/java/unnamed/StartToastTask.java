package unnamed;

import android.content.Context;

/** Shows the free-browsing "started" toast with the configured text. */
public final class StartToastTask implements Runnable {
    public final Context context;
    public final String text;

    public StartToastTask(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void run() {
        Toast2.make(context, text, Toast2.DEFAULT_DURATION).show(false);
    }
}
