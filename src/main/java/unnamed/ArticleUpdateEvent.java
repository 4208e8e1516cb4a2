package unnamed;

import androidx.annotation.NonNull;

/**
 * Tells the feed slots that an article card should be shown or hidden; type is the article type
 * (1000 feed card, 1001 banner, 1002 web view card) and id the article id.
 */
public final class ArticleUpdateEvent {
    public final int type;
    @NonNull
    public final String id;
    public final boolean visible;

    public ArticleUpdateEvent(int type, @NonNull String id, boolean visible) {
        this.type = type;
        this.id = id;
        this.visible = visible;
    }
}
