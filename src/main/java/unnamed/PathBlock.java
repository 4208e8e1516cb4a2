package unnamed;

import androidx.annotation.Nullable;

/**
 * The server's answer to a post permission check (FeedHost.checkPostPermission): whether the action may go on
 * (passed), and otherwise the warning to show and its title.
 */
public final class PathBlock {
    public static final JsonParser3<PathBlock> PARSER = json -> new PathBlock(json.optBoolean("passed"),
            json.optString("warning", null), json.optString("title", null));

    public final boolean passed;
    @Nullable
    public final String warning;
    @Nullable
    public final String title;

    public PathBlock(boolean passed, @Nullable String warning, @Nullable String title) {
        this.passed = passed;
        this.warning = warning;
        this.title = title;
    }
}
