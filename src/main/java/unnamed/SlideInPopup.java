package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsFeedBackend;

/**
 * A sheet that slides in from the bottom of the screen. Subclasses hook into its showing and
 * hiding: while it starts showing they get the theme it is shown in, once it is shown onShown,
 * and when it has slid out the hide chain afterHide, onHidden, onDismissed, dismiss, which ends
 * by running the end action.
 */
public class SlideInPopup extends DialogBuilder2 {
    @Nullable
    public ThemeState themeState;
    @Nullable
    private Runnable dismissAction;
    /** The largest height of the popup as a share of the screen height; 0 for no limit. */
    private float maxHeightFactor;

    public SlideInPopup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideInPopup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    public static NewsFeedBackend getNewsFeedBackend() {
        return App.appState().getNewsFeedBackend();
    }

    /** Limits the popup's height to the share of the screen height. */
    public void setMaxHeightFactor(float factor) {
        if (maxHeightFactor != factor) {
            maxHeightFactor = factor;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeightFactor > 0) {
            int maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * maxHeightFactor);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || height > maxHeight) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void startShowing() {
        ThemeState state = ThemeState.of(getContext());
        onShowing(state);
        onShow(state);
        bindDemoAnimation(state);
        onShow(this::hide);
        final ShowListener previous = showListener;
        showListener = sheet -> {
            showListener = previous;
            onShown(state);
            if (previous != null) {
                previous.onShown(sheet);
            }
        };
        super.startShowing();
    }

    /** The popup starts showing in the given theme. */
    public void onShowing(@NonNull ThemeState state) {
        themeState = state;
    }

    /** The popup starts showing in the given theme; after onShowing. */
    public void onShow(@NonNull ThemeState state) {
        themeState = state;
    }

    /** Lets a subclass set up the animation shown inside the popup. */
    public void bindDemoAnimation(@NonNull ThemeState state) {
        themeState = state;
    }

    /** The popup starts showing; the action dismisses it, as the back key does. */
    public void onShow(@NonNull Runnable dismissAction) {
        this.dismissAction = dismissAction;
    }

    /** The popup has slid in completely. */
    public void onShown(@NonNull ThemeState state) {
        themeState = state;
        onShown();
    }

    /** The popup has slid in completely. */
    public void onShown() {
        sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    }

    /** The back key dismisses the popup. */
    public void handleBackPressed() {
        Runnable action = dismissAction;
        if (action != null) {
            action.run();
        } else {
            cancel();
        }
    }

    @Override
    public boolean onBackPressed() {
        handleBackPressed();
        return true;
    }

    @Override
    public void hide(@Nullable Runnable endAction) {
        final Runnable end = endAction;
        super.hide(() -> afterHide(end != null ? end : () -> setVisibility(GONE)));
    }

    /** The popup has slid out; the end action runs at the end of the hide chain. */
    public void afterHide(@NonNull Runnable endAction) {
        onHidden(endAction);
    }

    public void onHidden(@NonNull Runnable endAction) {
        onDismissed(endAction);
    }

    public void onDismissed(@NonNull Runnable endAction) {
        dismiss(endAction);
    }

    /** Ends the hide chain by running the end action. */
    public void dismiss(@NonNull Runnable endAction) {
        dismissAction = null;
        endAction.run();
    }
}
