package unnamed;

import androidx.annotation.NonNull;

/**
 * Tells a start-page source (StartPageSource.onSourceEvent) that what it shows changed; a replacing-content event
 * makes it rebuild its content through its binder.
 */
public final class ChangeSourceEvent {
    public final boolean replacesContent;

    private ChangeSourceEvent(boolean replacesContent) {
        this.replacesContent = replacesContent;
    }

    @NonNull
    public static ChangeSourceEvent createReplacingContent() {
        return new ChangeSourceEvent(true);
    }
}
