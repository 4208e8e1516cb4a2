/*
 * Reports that a render process is gone as a log entry whose source is the process UUID wrapped in
 * a TaggedId with 4.
 */
package unnamed;

import java.util.UUID;

public final class RenderProcessGoneTask implements Runnable {
    public final boolean didCrash;
    public final UUID processId;

    public RenderProcessGoneTask(UUID processId, boolean didCrash) {
        this.didCrash = didCrash;
    this.processId = processId;
}

    @Override
    public final void run() {
        // For example, didCrash true yields "onRenderProcessGone finished, didCrash: true".
        final StringBuilder sb = new StringBuilder("onRenderProcessGone finished, didCrash: ");
        sb.append(this.didCrash);
        final UUID styleSource = this.processId;

        final String message = sb.toString();
        final TaggedId source = new TaggedId(styleSource, 4);
        int minLevel = LogSettings.minLevel;

        ErrorReporter.report(new LogEntry(source, message));
    }
}
