package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons {
    /**
     * One shared content instance wrapping ContentLambda.INSTANCE, reused rather than rebuilt each
     * time.
     */
    @NotNull
    public static final ContentLambda5 emptyContent =
            new ContentLambda5(-1759434350, ContentLambda.INSTANCE, false);
}
