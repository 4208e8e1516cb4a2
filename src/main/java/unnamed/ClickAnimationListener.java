/*
 * Reacts to the first click on the earth view. It finishes an intro that is still waiting to
 * start, posts a ClickEvent, fades out three views, starts an endless pulse on the earth and moves
 * the earth to the centre of the root view. All animators are stored on the shared EarthAnimation
 * object, and its clicked flag makes later clicks do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.opera.android.EarthAnimation;
import com.opera.android.Easing;
import com.opera.android.EventDispatcher2;

public final class ClickAnimationListener implements View.OnClickListener {
    public final EarthAnimation controller;

    public ClickAnimationListener(EarthAnimation controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        EarthAnimation controller = this.controller;
        if (!controller.clicked) {
            controller.clicked = true;
            controller.clickTime = 0;
            Animator animator = controller.introAnimator;
            // Started but not running means the intro animator is still in its start delay; only
            // in that case is finishIntro(true) called.
            if (animator != null && animator.isStarted() && !controller.introAnimator.isRunning()) {
                controller.finishIntro(true);
            }
            EventDispatcher2.post(new EarthAnimation.ClickEvent());
            EarthAnimation.fadeOut(controller.firstView);
            EarthAnimation.fadeOut(controller.secondView);
            EarthAnimation.fadeOut(controller.thirdView);
            // Both axes scale from 1 to 1.2 over 1160 ms with the pulse easing, repeat forever and
            // start together after a 200 ms delay.
            ObjectAnimator earthV = ObjectAnimator.ofFloat(controller.earth, "scaleX", 1, 1.2f);
            ObjectAnimator earthH = ObjectAnimator.ofFloat(controller.earth, "scaleY", 1, 1.2f);
            earthV.setDuration(1160);
            earthH.setDuration(1160);
            earthV.setRepeatCount(ObjectAnimator.INFINITE);
            earthH.setRepeatCount(ObjectAnimator.INFINITE);
            earthV.setInterpolator(Easing.pulse);
            earthH.setInterpolator(Easing.pulse);
            controller.pulseSet = new AnimatorSet();
            controller.pulseSet.playTogether(earthV, earthH);
            controller.pulseSet.setStartDelay(200);
            controller.pulseSet.start();
            // The offsets give the left and top the earth would have if it were centred. For
            // example, a 1080 px root with a 400 px earth gives offsetX 340, so an earth at left
            // 100 gets translationX 240.
            int offsetX = (controller.root.getWidth() - controller.earth.getMeasuredWidth()) / 2;
            int offsetY = (controller.root.getHeight() - controller.earth.getMeasuredHeight()) / 2;
            controller.moveAnimator = controller.earth.animate()
                    .setDuration(280 + 10)
                    .setStartDelay(200)
                    .setInterpolator(ViewAnimationUtils.Interpolators.customInterpolator)
                    .translationX(offsetX - controller.earth.getLeft())
                    .translationY(offsetY - controller.earth.getTop());
            controller.moveAnimator.start();
        }
    }
}
