/*
 * Routes a view click, by the stored action code, to one of several targets: an action item's
 * performAction, a football onboarding skip, a generic click handler, or the video player's switch
 * into full screen. The full-screen case hides the action bar, requests landscape and full-screen
 * window flags, moves the player container into the activity's content view with a back button,
 * then sets display mode 11 and dispatches event 23.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.opera.android.apexfootball.onboarding.FootballOnboardingFragment;
import com.opera.android.startpage.framework.ItemViewHolder;

/**
 * action selects how target is cast, so target must have that action's type or onClick throws
 * ClassCastException. Values other than 0, 1, 2 and 4 go to the ViewClickHandler branch.
 */
public final class OnClickDispatcher implements View.OnClickListener {
    public final int action;
    public final Object target;

    public OnClickDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        Object param = target;
        switch (action) {
            default: {
                ViewClickHandler arg = (ViewClickHandler) param;
                arg.onClick(v);
                break;
            }
            case 0: {
                ActionItemViewHolder arg = (ActionItemViewHolder) param;
                ItemViewHolder viewHolder = arg;
                // Acts only when the holder's current item is an ActionItem; any other item
                // ignores the click.
                if (viewHolder.getItem() instanceof ActionItem) {
                    ((ActionItem) viewHolder.getItem()).performAction();
                }
                break;
            }
            case 1: {
                FootballOnboardingFragment fw = (FootballOnboardingFragment) param;
                // The skip is reported first, and then the fragment goes to the scores screen.
                fw.getApexFootballReporter().reportOnboardingAction(OnboardingAction.SKIP);
                fw.gotoScores();
                break;
            }
            case 2:
                ((ClickTarget) param).handleClick();
                break;
            case 4:
                VideoPlayerView arg = (VideoPlayerView) param;
                // A player already in full screen ignores the click. One already in display mode
                // 11 only re-sends event 23 and does not redo the layout.
                if (arg.isFullScreen()) {
                    return;
                }
                if (arg.displayMode == 11){
                    arg.playerEventSink.dispatch(23);
                    return;
                }
                Context mActivity = arg.context;
                //全面屏 设置状态栏
                Activity found = ActivityUtils.findActivity(mActivity);
                // Only an AppCompatActivity has a support action bar to hide. For other activities
                // the window flag below is skipped as well, and only the later flag step applies.
                AppCompatActivity mCompatActivity = found instanceof AppCompatActivity ? (AppCompatActivity) found : null;
                if (mCompatActivity != null) {
                    androidx.appcompat.app.ActionBar actionBar = mCompatActivity.getSupportActionBar();
                    if (actionBar != null) {
                        // Animation is turned off first, so the bar disappears at once instead of
                        // sliding out.
                        actionBar.setShowHideAnimationEnabled(false);
                        actionBar.hide();
                    }
                    Activity activity = ActivityUtils.findActivity(mActivity);
                    if (activity != null) {
                        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }

                // Switch to landscape and full screen, remembering the previous orientation
                Activity activity = ViewUtils2.getActivity(arg);
                if (activity != null) {
                    // The orientation before the switch is kept on the player, and landscape is
                    // requested only when the screen is not already landscape.
                    arg.savedOrientation = activity.getResources().getConfiguration().orientation;
                    if (arg.savedOrientation != Configuration.ORIENTATION_LANDSCAPE) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // FLAG_FORCE_NOT_FULLSCREEN is cleared because it would otherwise override
                    // FLAG_FULLSCREEN.
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                }

                ViewGroup container = arg.container;

                // The container and the full-screen button are detached from their current parents
                // first, because a view that already has a parent cannot be added to another
                // ViewGroup.
                ViewUtils2.removeFromParent(container);

                ViewUtils2.removeFromParent(arg.fullScreenButton);
                // Move the player container into the content view
                ViewGroup contentView = (ViewGroup) ViewUtils2.findContentView(mActivity, arg);
                if (contentView != null) {
                    contentView.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
                // The back button is built once and reused on later switches; its clicks go to a
                // PlayerClickListener with the player and code 4.
                if (arg.backButton == null) {
                    arg.backButton = new ImageButton(mActivity);
                    arg.backButton.setBackgroundColor(Color.TRANSPARENT);
                    arg.backButton.setOnClickListener(new PlayerClickListener(arg, 4));
                    arg.backButton.setImageDrawable(PlayerIcons.getBackIcon(mActivity));
                    arg.backButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }

                ViewUtils2.removeFromParent(arg.backButton);

                // 50 dp is converted with the display density (for example, 150 px at density 3.0)
                // and used as both the width and the height of the back button, which sits in the
                // top end corner.
                int dp50 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, arg.getResources().getDisplayMetrics());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dp50, dp50);

                layoutParams.gravity = Gravity.TOP | Gravity.END;
                container.addView(arg.backButton, layoutParams);

                // Focus is taken only when the player lacks it; the player is first made focusable
                // in touch mode so that requestFocus can succeed.
                if (!arg.hasFocus()) {
                    arg.setFocusable(true);
                    arg.setFocusableInTouchMode(true);
                    arg.requestFocus();
                }
                // Display mode 11 is set before event 23 is dispatched, which is the same pair the
                // early return above re-sends.
                arg.displayMode = 11;
                arg.playerEventSink.dispatch(23);
                break;
        }
    }
}
