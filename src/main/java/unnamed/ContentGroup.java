/*
 * Pairs a title with a list of content items, keeping both references exactly as passed, with no
 * copy and no null check.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.List;

public final class ContentGroup {

    public static final int DEFAULT_FLAGS;

    public final String title;
    public final List<ContentItem> items;

    static {
        DEFAULT_FLAGS = 0;
        DesugarCollections.unmodifiableList(new ArrayList<>());
    }

    public ContentGroup(String title, List<ContentItem> items) {
        this.title = title;
        this.items = items;
    }
}
