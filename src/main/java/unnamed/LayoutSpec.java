package unnamed;

/**
 * The layout of a kind of row, as SocialNotificationViewHolder2.EMPTY_LAYOUT (kind 0) names it beside its holder
 * factory EMPTY_FORMAT; nothing reads it.
 */
public final class LayoutSpec {
    public final int kind;

    public LayoutSpec(int kind) {
        this.kind = kind;
    }
}
