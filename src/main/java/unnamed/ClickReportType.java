package unnamed;

/** The report kinds of UI clicks, under the name some callers use: the values are {@link NewsUiElement}'s. */
public final class ClickReportType {
    public static final NewsUiElement CITY_CONFIRM_CARD = NewsUiElement.CITY_CONFIRM_CARD;
    public static final NewsUiElement FOR_YOU_TAB_PUBLISHERS_BAR = NewsUiElement.FOR_YOU_TAB_PUBLISHERS_BAR;
    public static final NewsUiElement GAME_CENTER = NewsUiElement.GAME_CENTER;
    public static final NewsUiElement GAME_PLAY = NewsUiElement.GAME_PLAY;
    public static final NewsUiElement INTEREST_TAGS_SAVE = NewsUiElement.INTEREST_TAGS_SAVE;
    public static final NewsUiElement LOCAL_NEWS_INTRODUCTION_PAGE = NewsUiElement.LOCAL_NEWS_INTRODUCTION_PAGE;
    public static final NewsUiElement MAIN_TAB_CLICK = NewsUiElement.MAIN_TAB_CLICK;
    public static final NewsUiElement OFFLINE_READING = NewsUiElement.OFFLINE_READING;
    public static final NewsUiElement PODCAST_BUTTON_IN_ARTICLE_CARD = NewsUiElement.PODCAST_BUTTON_IN_ARTICLE_CARD;
    public static final NewsUiElement SEARCH_DETAIL_CHANNEL_ITEM = NewsUiElement.SEARCH_DETAIL_CHANNEL_ITEM;
    public static final NewsUiElement SUGGESTED_PUBLISHER_CARD = NewsUiElement.SUGGESTED_PUBLISHER_CARD;
    public static final NewsUiElement SUG_SLIDE_CLUSTER_CARD = NewsUiElement.SUG_SLIDE_CLUSTER_CARD;

    private ClickReportType() {
    }
}
