package unnamed;

/**
 * Resource ids (styleable) that callers name through this class; each equals the generated R id of the same name.
 */
public final class StyleableIds {
    public static int[] AppCompatSeekBar = R.styleable.AppCompatSeekBar;
    public static int AppCompatSeekBar_android_thumb = R.styleable.AppCompatSeekBar_android_thumb;
    public static int AppCompatSeekBar_tickMark = R.styleable.AppCompatSeekBar_tickMark;
    public static int AppCompatSeekBar_tickMarkTint = R.styleable.AppCompatSeekBar_tickMarkTint;
    public static int AppCompatSeekBar_tickMarkTintMode = R.styleable.AppCompatSeekBar_tickMarkTintMode;
    public static int[] CompoundButton = R.styleable.CompoundButton;
    public static int CompoundButton_android_button = R.styleable.CompoundButton_android_button;
    public static int CompoundButton_buttonCompat = R.styleable.CompoundButton_buttonCompat;
    public static int CompoundButton_buttonTint = R.styleable.CompoundButton_buttonTint;
    public static int CompoundButton_buttonTintMode = R.styleable.CompoundButton_buttonTintMode;
    public static int[] NewsCategoryView = R.styleable.NewsCategoryView;
    public static int NewsCategoryView_useThemeColorAsSelected = R.styleable.NewsCategoryView_useThemeColorAsSelected;
    public static int[] OperaTheme = R.styleable.OperaTheme;
    public static int OperaTheme_material_theme = R.styleable.OperaTheme_material_theme;
    public static int[] ShimmerFrameLayout = R.styleable.ShimmerFrameLayout;
    public static int ShimmerFrameLayout_nextShimmerDelayedMs = R.styleable.ShimmerFrameLayout_nextShimmerDelayedMs;
    public static int ShimmerFrameLayout_shimmerContentPadding = R.styleable.ShimmerFrameLayout_shimmerContentPadding;
    public static int ShimmerFrameLayout_shimmerEffectsEnabled = R.styleable.ShimmerFrameLayout_shimmerEffectsEnabled;
    public static int[] SnackbarLayout = R.styleable.SnackbarLayout;
    public static int SnackbarLayout_android_maxWidth = R.styleable.SnackbarLayout_android_maxWidth;
    public static int[] SnappingRecyclerView = R.styleable.SnappingRecyclerView;
    public static int SnappingRecyclerView_slidAttract = R.styleable.SnappingRecyclerView_slidAttract;
    public static int SnappingRecyclerView_slidInterval = R.styleable.SnappingRecyclerView_slidInterval;
    public static int[] StylingTextView = R.styleable.StylingTextView;
    public static int StylingTextView_drawableBottom = R.styleable.StylingTextView_drawableBottom;
    public static int StylingTextView_drawableEnd = R.styleable.StylingTextView_drawableEnd;
    public static int StylingTextView_drawableStart = R.styleable.StylingTextView_drawableStart;
    public static int StylingTextView_drawableTop = R.styleable.StylingTextView_drawableTop;
    public static int StylingTextView_image_color = R.styleable.StylingTextView_image_color;
    public static int[] SubmitAnimationView = R.styleable.SubmitAnimationView;
    public static int SubmitAnimationView_bgColor = R.styleable.SubmitAnimationView_bgColor;
    public static int SubmitAnimationView_lineColor = R.styleable.SubmitAnimationView_lineColor;
    public static int SubmitAnimationView_lineWidth = R.styleable.SubmitAnimationView_lineWidth;
    public static int[] TextDirectionEditText = R.styleable.TextDirectionEditText;
    public static int TextDirectionEditText_line_color = R.styleable.TextDirectionEditText_line_color;
    public static int[] UserNotificationVerify = R.styleable.UserNotificationVerify;
    public static int UserNotificationVerify_supportMultipleAvatars = R.styleable.UserNotificationVerify_supportMultipleAvatars;
    public static int[] UserVerify = R.styleable.UserVerify;
    public static int UserVerify_displayFollow = R.styleable.UserVerify_displayFollow;
    public static int UserVerify_followIconPositionBottom = R.styleable.UserVerify_followIconPositionBottom;
    public static int UserVerify_hasBorder = R.styleable.UserVerify_hasBorder;
    public static int UserVerify_verifyIconRatio = R.styleable.UserVerify_verifyIconRatio;
    public static int[] ViewGroupDividers = R.styleable.ViewGroupDividers;
    public static int ViewGroupDividers_dividerColor = R.styleable.ViewGroupDividers_dividerColor;
    public static int ViewGroupDividers_dividerHeight = R.styleable.ViewGroupDividers_dividerHeight;
}
