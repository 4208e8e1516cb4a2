package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

/** Screen size, dp conversion and small layout helpers; sizes come from {@link DimenUtil}. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static float dpToPx(float dp) {
        return DimenUtil.dpToPx(dp);
    }

    public static int dpToPx(int dp, @NonNull Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float dpToPx(@NonNull Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float dpToPxFloat(@NonNull Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float dip2px(@NonNull Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float getDensity() {
        return DimenUtil.getDensity();
    }

    public static int getDisplayWidth() {
        return DimenUtil.getDisplayWidth();
    }

    public static int getScreenWidth() {
        return DimenUtil.getScreenWidth();
    }

    public static int getScreenHeight() {
        return DimenUtil.getScreenHeight();
    }

    public static boolean isRtl(@NonNull View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** Inflates a layout (not attached) into the parent with the given theme overlay. */
    @NonNull
    public static View inflateWithTheme(@NonNull ViewGroup parent, @LayoutRes int layout, @StyleRes int theme) {
        Context context = new ContextThemeWrapper(parent.getContext(), theme);
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }

    public static void setTopMargin(int margin, @NonNull View view) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.topMargin = margin;
        view.setLayoutParams(lp);
    }

    public static void setBottomMargin(int margin, @NonNull View view) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.bottomMargin = margin;
        view.setLayoutParams(lp);
    }

    public static void setTopPadding(int padding, @NonNull View view) {
        view.setPaddingRelative(view.getPaddingStart(), padding, view.getPaddingEnd(), view.getPaddingBottom());
    }

    /** The activity a (possibly wrapped) context belongs to, or null. */
    public static android.app.Activity findActivity(Context context) {
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof android.app.Activity) {
                return (android.app.Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
