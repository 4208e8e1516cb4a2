/*
 * A stateless feed item shared as one INSTANCE. Its view type is taken once, at class load, from
 * RequestCodes2.nextRequestCode.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DefaultItem extends FeedItem2 {
    @NotNull
    public static final DefaultItem INSTANCE = new DefaultItem();

    public static final int viewType = RequestCodes2.nextRequestCode(null);

    @Override
    public final int getViewType() {
        return viewType;
    }
}
