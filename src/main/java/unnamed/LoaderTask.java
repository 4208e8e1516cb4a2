package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** A loader's task; once stopped, its results are no longer delivered. */
public final class LoaderTask {
    public final AtomicBoolean stopped = new AtomicBoolean();
}
