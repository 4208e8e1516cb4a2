package unnamed;

/**
 * Resource ids (style) that callers name through this class; each equals the generated R id of the same name.
 */
public final class StyleIds {
    public static int AIAlgorithmTextStyle = R.style.AIAlgorithmTextStyle;
    public static int AIAlgorithmTitleStyle = R.style.AIAlgorithmTitleStyle;
    public static int BigAdThemeOverlay = R.style.BigAdThemeOverlay;
    public static int BottomDialogAnimation = R.style.BottomDialogAnimation;
    public static int CarouselCard = R.style.CarouselCard;
    public static int CarouselRelatedAdThemeOverlay = R.style.CarouselRelatedAdThemeOverlay;
    public static int CarouselRelatedCard = R.style.CarouselRelatedCard;
    public static int CricketMatchItemInSlide = R.style.CricketMatchItemInSlide;
    public static int FeatureCardTitleEmphasis = R.style.FeatureCardTitleEmphasis;
    public static int KeywordSearchNoResultsHintQuery = R.style.KeywordSearchNoResultsHintQuery;
    public static int NewsRedPacketShared = R.style.NewsRedPacketShared;
    public static int NotificationPromptTextStyle = R.style.NotificationPromptTextStyle;
    public static int NotificationPromptTextStyle_Dark = R.style.NotificationPromptTextStyle_Dark;
    public static int OperaDialog = R.style.OperaDialog;
    public static int OperaDialog_FloatingContextMenu = R.style.OperaDialog_FloatingContextMenu;
    public static int OperaDialog_NoFooter = R.style.OperaDialog_NoFooter;
    public static int PopupChoiceItem = R.style.PopupChoiceItem;
    public static int PushPopupActivityTheme = R.style.PushPopupActivityTheme;
    public static int PushPopupActivityTheme2 = R.style.PushPopupActivityTheme2;
    public static int Social_AppBarOverlay = R.style.Social_AppBarOverlay;
    public static int Social_TextAppearance_CommentContent_HighLight = R.style.Social_TextAppearance_CommentContent_HighLight;
    public static int Social_TextAppearance_Comment_AuthorTimeStamp = R.style.Social_TextAppearance_Comment_AuthorTimeStamp;
    public static int Social_TextAppearance_DialogHighLight = R.style.Social_TextAppearance_DialogHighLight;
    public static int Social_TextAppearance_HighLight = R.style.Social_TextAppearance_HighLight;
    public static int StartupAdblockEnableQuestion = R.style.StartupAdblockEnableQuestion;
    public static int TextAppearance_Article_CarouselAdSource = R.style.TextAppearance_Article_CarouselAdSource;
}
