/*
 * Builds the views and animations of a pie menu demonstration shown inside an animation feed
 * fragment. The constructor looks up the demo's views in the parent view and hides the ones that
 * fade in later. It also creates each animator with its own listener class and adds eight icons to
 * the pie view. Each listener is given this instance, so it can reach the views, animators and
 * flags stored here. Sizes come from app resources through static fields, and
 * isFragmentUnavailable lets callers stop once the fragment goes away.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.opera.android.App;
import com.opera.android.custom_views.StylingImageView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class PieMenuDemo
{
    /**
     * These sizes are read once, when the class is initialized. App.appContext must therefore be
     * set before PieMenuDemo is first used, and later configuration changes do not update them.
     */
    public static final int animateOffsetX = App.appContext.getResources().getDimensionPixelSize(DimenIds.pie_menu_demo_animate_offset_x);
    public static final int insertHeight = App.appContext.getResources().getDimensionPixelSize(DimenIds.pie_menu_demo_insert_height);

    public static final int indicatorStartX = App.appContext.getResources().getDimensionPixelSize(DimenIds.pie_indicator_demo_start_x);
    public static final int indicatorEndX = App.appContext.getResources().getDimensionPixelSize(DimenIds.pie_indicator_demo_end_x);
    public static final int indicatorStartY = App.appContext.getResources().getDimensionPixelSize(DimenIds.pie_indicator_demo_start_y);
    public static final int indicatorClickX = App.appContext.getResources().getDimensionPixelSize(DimenIds.pie_indicator_demo_click_x);

    public static final int buttonMarginTop = App.appContext.getResources().getDimensionPixelSize(DimenIds.pie_button_demo_margin_top);
    public static final int buttonMarginLeft = App.appContext.getResources().getDimensionPixelSize(DimenIds.pie_button_demo_margin_left);

    public static final int viewHeight = App.appContext.getResources().getDimensionPixelSize(DimenIds.pie_view_demo_height);
    public static final int iconSize = App.appContext.getResources().getDimensionPixelSize(DimenIds.pie_demo_icon_size);

    @NonNull
    public final View insertContent;

    @NonNull
    public final View footer;

    @NonNull
    public final View bottomPanel;

    @NonNull
    public final View topPanel;

    @NonNull
    public final RelativeLayout pieView;

    @NonNull
    public final View indicator;

    @NonNull
    public final StylingImageView pieMenuButton;

    @NonNull
    public final View pieMenuButtonContainer;

    @NonNull
    public final AnimatorSet collapseAnimator;

    @NonNull
    public final RotateAnimation rotateCloseAnimation;

    @NonNull
    public final RotateAnimation rotateOpenAnimation;

    @NonNull
    public final AnimatorSet showAnimator;

    @NonNull
    public final ObjectAnimator hideIndicatorAnimator;

    @NonNull
    public final ObjectAnimator footerAnimator;

    @NonNull
    public final ObjectAnimator insertAnimator;
    /**
     * A weak reference, so the demo does not keep the fragment alive.
     */
    @Nullable
    public WeakReference<Fragment> fragmentRef;

    public boolean running;
    public boolean finished;

    public PieMenuDemo(@NonNull AnimationFeedFragment fragment, @NonNull View parentView)
    {
        fragmentRef = new WeakReference<>(fragment);

        insertContent = parentView.findViewById(ViewIds.animate_insert_content);
        // The insert content, the pie view and the indicator start fully transparent and are
        // revealed only by the animators below.
        insertContent.setAlpha(0f);
        footer = parentView.findViewById(ViewIds.animate_footer);

        pieView = parentView.findViewById(ViewIds.pie_view);
        pieView.setAlpha(0f);
        indicator = parentView.findViewById(ViewIds.indicator);
        indicator.setAlpha(0f);
        pieMenuButton = parentView.findViewById(ViewIds.pie_menu_button);
        pieMenuButtonContainer = parentView.findViewById(ViewIds.pie_menu_button_container);
        bottomPanel = parentView.findViewById(ViewIds.bottom_panel);
        topPanel = parentView.findViewById(ViewIds.top_panel);

        showAnimator = new AnimatorSet();
        // The indicator fades in while moving to the pie button position, 10 px right of and below
        // the button margins, with all three changes taking 600 ms together.
        showAnimator.playTogether(
            ObjectAnimator.ofFloat(indicator, View.ALPHA, 0, 1),
            ObjectAnimator.ofFloat(indicator, View.X, buttonMarginLeft + 10),
            ObjectAnimator.ofFloat(indicator, View.Y, buttonMarginTop + 10)
        );
        showAnimator.setDuration(600);
        showAnimator.addListener(new PieMenuDemoShowListener(this));

        hideIndicatorAnimator = ObjectAnimator.ofFloat(indicator, View.ALPHA, 1, 0);
        // With tension 1 the interpolated fraction is t²(2t−1), which is negative until t = 0.5.
        // Alpha therefore stays at or above 1 for the first 300 ms, then falls to 0 by 600 ms.
        hideIndicatorAnimator.setInterpolator(new AnticipateInterpolator(1));
        hideIndicatorAnimator.setDuration(600);
        hideIndicatorAnimator.addListener(new IndexedAnimatorListener(this, 2));

        collapseAnimator = new AnimatorSet();
        // The duration set on an AnimatorSet applies to whatever child animators it plays.
        collapseAnimator.setDuration(600);
        collapseAnimator.addListener(new PieMenuAnimatorListener(this));

        // Rotates the button 60 degrees about its own center (pivot 0.5, 0.5 relative to self).
        // Fill-after keeps it at 60 degrees once the rotation ends.
        rotateOpenAnimation = new RotateAnimation(0, 60, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateOpenAnimation.setDuration(600);
        rotateOpenAnimation.setFillAfter(true);
        rotateOpenAnimation.setAnimationListener(new SlideInListener(this));

        // The reverse turn, from 60 back to 0 degrees around the same pivot, also held at its end
        // state.
        rotateCloseAnimation = new RotateAnimation(60, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateCloseAnimation.setDuration(600);
        rotateCloseAnimation.setFillAfter(true);
        rotateCloseAnimation.setAnimationListener(new PieMenuDemoCloseListener(this));

        // Moves the footer down from its resting place by insertHeight pixels over 600 ms. The
        // insert content then fades in over 300 ms, half the other durations.
        footerAnimator = ObjectAnimator.ofFloat(footer, View.TRANSLATION_Y, 0, insertHeight);
        footerAnimator.setDuration(600);
        footerAnimator.addListener(new IndexedAnimatorAdapter(this, 1));

        insertAnimator = ObjectAnimator.ofFloat(insertContent, View.ALPHA, 0, 1);
        insertAnimator.setDuration(300);
        insertAnimator.addListener(new PieMenuDemoInsertListener(this));

        // Deferred until pieView has been laid out, so the queued runnable runs once the view has
        // real sizes and positions rather than during construction.
        ViewUtils.runAfterLayout(pieView, new IndexedRunnable(4, this, null));

        var context = pieView.getContext();
        var resources = App.appContext.getResources();
        // The margin and image arrays are parallel: entry i of each belongs to icon i. Each array
        // must hold at least eight entries for the loop below.
        var topMargins = new int[]
                {
                    DimenIds.pie_demo_icon_margin_top_0,
                    DimenIds.pie_demo_icon_margin_top_1,
                    DimenIds.pie_demo_icon_margin_top_2,
                    DimenIds.pie_demo_icon_margin_top_3,
                    DimenIds.pie_demo_icon_margin_top_4,
                    DimenIds.pie_demo_icon_margin_top_5,
                    DimenIds.pie_demo_icon_margin_top_6,
                    DimenIds.pie_demo_icon_margin_top_7,
                };
        var leftMargins = new int[]
                {
                        DimenIds.pie_demo_icon_margin_left_0,
                        DimenIds.pie_demo_icon_margin_left_1,
                        DimenIds.pie_demo_icon_margin_left_2,
                        DimenIds.pie_demo_icon_margin_left_3,
                        DimenIds.pie_demo_icon_margin_left_4,
                        DimenIds.pie_demo_icon_margin_left_5,
                        DimenIds.pie_demo_icon_margin_left_6,
                        DimenIds.pie_demo_icon_margin_left_7,
                };
        var resourceIds = new int[]
                {
                        ResourceIds3.glyph_pin_demo_button0,
                        ResourceIds3.glyph_pin_demo_button1,
                        ResourceIds3.glyph_pin_demo_button2,
                        ResourceIds3.glyph_pin_demo_button3,
                        ResourceIds3.glyph_pin_demo_button4,
                        ResourceIds3.glyph_pin_demo_button5,
                        ResourceIds3.glyph_pin_demo_button6,
                        ResourceIds3.glyph_pin_demo_button7,
                };

        // Adds the eight demo icons to the pie view
        for (int i = 0; i < 8; i++)
        {
            StylingImageView pinMenuButton = new StylingImageView(context, null);
            pinMenuButton.setImageResource(resourceIds[i]);
            pinMenuButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            pinMenuButton.setBackgroundResource(DrawableResources.pin_demo_icon_bg);
            // The icon is added before its layout params are read. addView without params has
            // RelativeLayout generate default ones, which extend MarginLayoutParams, so the cast
            // succeeds; before the add the params are null.
            pieView.addView(pinMenuButton);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)pinMenuButton.getLayoutParams();
            layoutParams.width = layoutParams.height = iconSize;

            // Margins come from the application resources, not the view's context, and place each
            // icon at a fixed offset inside the pie view.
            layoutParams.leftMargin = resources.getDimensionPixelSize(leftMargins[i]);
            layoutParams.topMargin = resources.getDimensionPixelSize(topMargins[i]);

            // Setting the params back requests a new layout with the changed size and margins.
            pinMenuButton.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns true when the fragment is gone, detached, not added or being removed.
     */
    public final boolean isFragmentUnavailable()
    {
        Reference<Fragment> ref = fragmentRef;
        if (ref == null)
        {
            return true;
        }
        // get() returns null once the fragment has been garbage collected, which counts as
        // unavailable, the same as a missing reference.
        Fragment fragment = ref.get();
        return fragment == null || fragment.isDetached() || !fragment.isAdded() || fragment.isRemoving();
    }
}
