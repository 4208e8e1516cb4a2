package unnamed;

import org.jetbrains.annotations.NotNull;

public final class EmptyHolder {
    /**
     * A single shared instance, built once at class load, for every caller.
     */
    @NotNull
    public static final ItemList<ContentItem> EMPTY = new ItemList<>(0);

}
