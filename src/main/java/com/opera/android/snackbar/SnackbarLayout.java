/*
 * Shows queued messages one at a time, sliding each in and out with animations. The head of the
 * queue is the entry on screen: showNext displays it and schedules its timeout. dismiss records a
 * reason on it and starts the out animation, or defers it until the in animation ends. When the
 * out animation ends, the head is removed, the next entry is shown or the view hidden, and the
 * removed entry's callback learns why it went. Theme changes reapply the current color style, and
 * a maxWidth attribute caps the measured width.
 */
package com.opera.android.snackbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.opera.android.custom_views.LayoutDirectionLinearLayout;
import com.opera.android.SnackbarColors;
import com.opera.android.ThemeManager;

import java.util.LinkedList;
import java.util.Locale;

import unnamed.AnimationIds;
import unnamed.ColorResources2;
import unnamed.ContextColors;
import unnamed.DrawableResources;
import unnamed.IntegerIds;
import unnamed.StyleableIds;
import unnamed.ThreadUtils;
import unnamed.ViewIds;
import unnamed.ViewUtils;

/**
 * Shows brief messages with an optional action.
 *
 * <p>A SnackBar declares a queue of {@link SnackbarData.Entry} and animates them one by one,
 * on-the-fly allowing for secondary actions.
 */
public class SnackbarLayout extends LayoutDirectionLinearLayout
        implements Animation.AnimationListener, View.OnClickListener, ThemeManager.ThemeListener {
    /**
     * Marks an entry with no action text resource.
     */
    public static final int NONE = 0;

    public final LinkedList<SnackbarData.Entry> queue = new LinkedList<>();
    /**
     * Starts as an effectively unlimited cap; only a positive maxWidth attribute lowers it.
     */
    public int maxWidth = Integer.MAX_VALUE / 2;

    public TextView messageView;
    public TextView actionView;
    public View closeView;
    public SnackbarData.Style colorScheme;

    public Animation inAnimation;
    public Animation outAnimation;
    public boolean visible;

    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public final void run() {
            dismiss(SnackbarData.DismissReason.TIMEOUT);
        }
    };

    public SnackbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.SnackbarLayout);
        // -1 when the attribute is absent; e.g. a 600px attribute sets maxWidth to 600.
        int maxWidth = a.getDimensionPixelSize(StyleableIds.SnackbarLayout_android_maxWidth, -1);
        if (maxWidth > 0) {
            this.maxWidth = Math.min(this.maxWidth, maxWidth);
        }
        a.recycle();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        messageView = findViewById(ViewIds.snackbar_text);
        actionView = findViewById(ViewIds.snackbar_action);
        closeView = findViewById(ViewIds.snackbar_close_button);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The mode is kept and only the size is capped: a parent offering 1080px with maxWidth 600
        // gets a 600px spec.
        if (maxWidth < View.MeasureSpec.getSize(widthMeasureSpec)) {
            int mode = View.MeasureSpec.getMode(widthMeasureSpec);
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, mode);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void dismiss(SnackbarData.DismissReason reason) {
        // Repeat calls, such as a timeout right after a click, return here once visible is false,
        // so the reason is set only once.
        if (!visible || queue.isEmpty()) {
            return;
        }

        visible = false;
        ThreadUtils.cancelOnMainThread(timeoutRunnable);

        outAnimation = AnimationUtils.loadAnimation(getContext(), AnimationIds.snackbar_out);
        outAnimation.setAnimationListener(this);
        outAnimation.setDuration(getResources().getInteger(IntegerIds.snackbar_animation_time));
        // Stored on the head entry and delivered from onAnimationEnd once the entry is removed.
        queue.peek().reason = reason;

        // Otherwise the out animation starts once the in animation ends
        if (inAnimation == null) {
            startAnimation(outAnimation);
        }
    }

    public final void showNext() {
        visible = true;

        SnackbarData.Entry entry = queue.peek();

        // Every shown entry uses the dark style; applyStyle skips the work if dark is already
        // applied.
        applyStyle(SnackbarData.Style.Dark);
        inAnimation = AnimationUtils.loadAnimation(getContext(), AnimationIds.snackbar_in);
        inAnimation.setAnimationListener(this);
        inAnimation.setDuration(getResources().getInteger(IntegerIds.snackbar_animation_time));
        messageView.setText(entry.text);

        int actionTextRes = entry.actionTextRes;
        // Only a non-zero resource shows the action, uppercased in the default locale; otherwise
        // the button is hidden and unclickable.
        if (actionTextRes != NONE) {
            actionView.setText(getResources()
                    .getString(actionTextRes)
                    .toUpperCase(Locale.getDefault()));
            actionView.setVisibility(View.VISIBLE);
            actionView.setOnClickListener(this);
        } else {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
        }

        closeView.setVisibility(View.GONE);
        closeView.setOnClickListener(null);

        setVisibility(View.VISIBLE);
        startAnimation(inAnimation);
        // Cancelled first so only one timeout is pending; a timeout of zero or less keeps the
        // entry until it is dismissed explicitly.
        ThreadUtils.cancelOnMainThread(timeoutRunnable);
        if (entry.timeout > 0) {
            ThreadUtils.postToMainThreadDelayed(timeoutRunnable, entry.timeout);
        }

        // Called once the in animation has started, not when it finishes.
        entry.callback.onShown();
    }

    public final void applyStyle(SnackbarData.Style colorScheme) {
        if (colorScheme == this.colorScheme) {
            return;
        }

        this.colorScheme = colorScheme;

        if (colorScheme == SnackbarData.Style.Light) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
            int backgroundColor =
                    ContextColors.getColor(getContext(), ColorResources2.background_light);

            // A wrap_content width picks the r0 background; any other width, or missing params,
            // picks the horizontal one.
            boolean fixedWidth = params != null && params.width == ViewGroup.LayoutParams.WRAP_CONTENT;
            int drawableId =
                    fixedWidth ? DrawableResources.elevated_bg_z1_r0 :
                    DrawableResources.elevated_bg_z1_horizontal;
            // mutate keeps the color filter from changing other users of the same drawable
            // resource.
            Drawable background = ContextColors.getDrawable(getContext(), drawableId).mutate();
            background.setColorFilter(
                    new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.MULTIPLY));

            setBackground(background);

            Rect padding = new Rect();
            background.getPadding(padding);
            // The negative bottom margin cancels the background's bottom padding, e.g. padding 6px
            // gives margin -6.
            ViewUtils.setMargins(this, 0, 0, 0, -padding.bottom);

            // Light theme coloring
            messageView.setTextColor(ContextColors.getColor(getContext(), ColorResources2.black));
            actionView.setBackground(ContextColors.getDrawable(getContext(),
                    DrawableResources.button_background));
            actionView.setTextColor(SnackbarColors.textOnLight);
        } else {
            setBackgroundColor(ContextColors.getColor(getContext(),
                    ColorResources2.background_material_dark));

            ViewUtils.setMargins(this, 0, 0, 0, 0);

            // Dark theme coloring
            messageView.setTextColor(ContextColors.getColor(getContext(),
                    ColorResources2.primary_text_default_material_dark));
            actionView.setBackground(ContextColors.getDrawable(getContext(),
                    DrawableResources.button_background_light));
            actionView.setTextColor(SnackbarColors.textOnDark);
        }
    }

    @Override
    public final void onThemeChanged() {
        // Skipped before inflation finishes. Clearing colorScheme defeats the equality check in
        // applyStyle, so the same style is rebuilt with the new theme's colors.
        if (actionView != null) {
            SnackbarData.Style colorScheme = this.colorScheme;
            this.colorScheme = null;
            applyStyle(colorScheme);
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Clicks are disabled for the whole out animation, so the action cannot fire twice.
        if (animation == outAnimation) {
            actionView.setOnClickListener(null);
            closeView.setOnClickListener(null);
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (animation == outAnimation) {
            outAnimation = null;
            // The entry is removed before showNext so the next entry becomes the head.
            SnackbarData.Entry entry = queue.poll();
            if (entry == null) {
                return;
            }

            if (!queue.isEmpty()) {
                showNext();
            } else {
                clearAnimation();
                setVisibility(View.GONE);
            }

            // Dismissal is reported after the next entry is already showing.
            entry.callback.onDismissed(entry.reason);
            return;
        }

        if (animation == inAnimation) {
            inAnimation = null;
            // A dismiss during the in animation left outAnimation waiting; it starts here.
            if (outAnimation != null) {
                startAnimation(outAnimation);
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // Ignore
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == ViewIds.snackbar_action) {
            // The action callback runs before the dismiss, which then reports ACTION_CLICKED.
            SnackbarData.Entry entry = queue.peek();
            if (entry != null) {
                entry.callback.onAction();
                dismiss(SnackbarData.DismissReason.ACTION_CLICKED);
            }
        } else if (v.getId() == ViewIds.snackbar_close_button) {
            dismiss(SnackbarData.DismissReason.CLOSE_DISMISS_CALLED);
        }
    }
}
