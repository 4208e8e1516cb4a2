package unnamed;

import androidx.annotation.NonNull;

/**
 * The flow of content that one ContentSource.open() started.
 */
public final class ContentFlow {
    @NonNull
    public final BlockFlow flow;

    public ContentFlow(@NonNull BlockFlow flow) {
        this.flow = flow;
    }
}
