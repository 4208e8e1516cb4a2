package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The composer opened to share something into Squad (the in-app share target): its text is the
 * shared text, and the post refers to what is shared (referenceType "int" for the app's own
 * content, "ext" for an outside link; innerType and innerId name the content).
 */
public final class ArticleShareRequest extends PostComposerFragment {
    public ArticleShareRequest(@NonNull String text, @NonNull String referenceType, @Nullable String innerType,
            @Nullable String innerId) {
        super(AttachmentMode.ANY, null, null, text, referenceType, innerType, innerId);
    }
}
