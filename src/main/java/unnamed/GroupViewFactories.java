package unnamed;

/** The holders of the discover page's post group rows: the daily list and the weekly list. */
public final class GroupViewFactories {
    public static final ActionTarget.ViewHolderFactory DAILY = new SocialHolderFactory(1);
    public static final ActionTarget.ViewHolderFactory WEEKLY = (inflater, parent) -> new DiscoverDailyViewHolder(
            inflater.inflate(LayoutIds.discover_week_holder, parent, false),
            DimenIds.post_discover_daily_bottom_line_left_margin, true);

    private GroupViewFactories() {
    }
}
