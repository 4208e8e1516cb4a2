/*
 * Spacing decoration that treats channel items as special and counts header-first pairs, and
 * article-then-channel pairs, as one section.
 */
package unnamed;

public final class KeyFilter extends SpacingItemDecoration {
    public KeyFilter(boolean z) {
        super(z);
    }

    @Override
    public final boolean isSpecialType(int i) {
        return i == ChannelItem.viewType;
    }

    @Override
    public final boolean isSameSection(int i, int i2) {
        return i == HeaderItem.viewType || (i == ArticleItem.viewType && i2 == ChannelItem.viewType);
    }
}
