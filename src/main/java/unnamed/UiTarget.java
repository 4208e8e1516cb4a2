package unnamed;

/** The UI elements some pages report, under the name they use: the values are {@link NewsUiElement}'s. */
public final class UiTarget {
    public static final NewsUiElement CATEGORY_CARD_SEE_MORE = NewsUiElement.CATEGORY_CARD_SEE_MORE;
    public static final NewsUiElement INBOX_PAGE_MESSAGE = NewsUiElement.INBOX_PAGE_MESSAGE;
    public static final NewsUiElement INBOX_PAGE_NOTIFICATION = NewsUiElement.INBOX_PAGE_NOTIFICATION;
    @SuppressWarnings("deprecation")
    public static final NewsUiElement TOP_NEWS_ICON = NewsUiElement.TOP_NEWS_ICON;

    private UiTarget() {
    }
}
