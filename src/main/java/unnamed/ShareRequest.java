package unnamed;

import androidx.annotation.Nullable;

/**
 * A page's request to share the red packet promotion (MultiTask kind 1): the target the text is
 * shared to, and whether the request is valid.
 */
public abstract class ShareRequest {
    @Nullable
    public Object shareTarget;

    public abstract boolean isValid();
}
