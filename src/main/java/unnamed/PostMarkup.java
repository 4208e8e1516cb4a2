package unnamed;

import androidx.annotation.NonNull;

/** The post's text as the social server takes it: its mentions already written as tags, without the whitespace around it. */
public final class PostMarkup {
    private PostMarkup() {
    }

    @NonNull
    public static String encode(@NonNull String text) {
        return text.trim();
    }
}
