package unnamed;

import androidx.annotation.NonNull;

/**
 * Posted through EventDispatcher2 when the reader acts on a piece of content. The name tells what
 * was acted on, such as "clip-post:VIDEO" when a clip post was liked.
 */
public final class ActionEvent {
    @NonNull
    public final String name;

    public ActionEvent(@NonNull String name) {
        this.name = name;
    }
}
