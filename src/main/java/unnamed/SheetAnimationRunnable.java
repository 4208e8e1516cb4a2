/*
 * One step of a looping demo animation on a news sheet, run on the main thread. Each run first
 * cancels the sheet's pending demoAnimationTask and does nothing more while the sheet is hidden or
 * hiding. Otherwise it starts the optional fade and moves the first and last views with the two
 * edge holders. It also plays each view's own holder and then reposts the sheet's current
 * demoAnimationTask after 2500 ms. The loop therefore continues until the sheet hides or the
 * sheet's task field is cleared.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import com.opera.android.notifications.AnimationNewsSheet;

import java.util.ArrayList;

public final class SheetAnimationRunnable implements Runnable {
    public final AnimationNewsSheet sheet;
    public final ObjectAnimator fadeAnimator;
    /**
     * Paired by index with propertyHolders: propertyHolders.get(i) animates views.get(i), so
     * propertyHolders must have at least as many entries as views.
     */
    public final ArrayList views;
    public final PropertyValuesHolder startProperty;
    public final PropertyValuesHolder endProperty;
    public final ArrayList propertyHolders;

    public SheetAnimationRunnable(AnimationNewsSheet sheet, ObjectAnimator fadeAnimator, ArrayList views, PropertyValuesHolder startProperty,
                           PropertyValuesHolder endProperty, ArrayList propertyHolders) {
        this.sheet = sheet;
        this.fadeAnimator = fadeAnimator;
        this.views = views;
        this.startProperty = startProperty;
        this.endProperty = endProperty;
        this.propertyHolders = propertyHolders;
    }

    @Override
    public void run() {
        // Cancelling first leaves at most one pending post of the task, even if run is called
        // while another run is queued.
        ThreadUtils.cancelOnMainThread(sheet.demoAnimationTask);
        if (sheet.getState() != DialogBuilder2.State.HIDDEN && sheet.getState() != DialogBuilder2.State.HIDING) {
            ObjectAnimator fadeAnimator = this.fadeAnimator;
            ArrayList views = this.views;
            // With no fade animator and at most one view there is nothing to play, and the task is
            // not reposted, which ends the loop.
            if (fadeAnimator != null || views.size() > 1) {
                if (fadeAnimator != null) {
                    fadeAnimator.start();
                }
                if (views.size() > 1) {
                    // The first view gets startProperty and the last view gets endProperty, each
                    // running 400 ms after a 400 ms delay.
                    ObjectAnimator moveLeftAnimator = ObjectAnimator.ofPropertyValuesHolder(views.get(0), startProperty);
                    moveLeftAnimator.setDuration(400);
                    moveLeftAnimator.setStartDelay(400);
                    ObjectAnimator moveRightAnimator = ObjectAnimator.ofPropertyValuesHolder(views.get(views.size() - 1), endProperty);
                    moveRightAnimator.setDuration(400);
                    moveRightAnimator.setStartDelay(400);
                    moveRightAnimator.addListener(new FadeOutListener(views, 0));
                    moveLeftAnimator.start();
                    moveRightAnimator.start();

                    // Walking from the last index to the first and calling bringToFront each time
                    // leaves views.get(0) on top among views that share a parent.
                    for(int set = views.size() - 1; set >= 0; --set) {
                        View view = (View) views.get(set);

                        view.bringToFront();

                        ObjectAnimator rippleAnimator = ObjectAnimator.ofPropertyValuesHolder(views.get(set), (PropertyValuesHolder) propertyHolders.get(set));
                        rippleAnimator.setDuration(800);
                        rippleAnimator.start();
                    }
                }

                // Reads the field again instead of reposting this, so a task that was cleared or
                // replaced on the sheet is the one honored.
                SheetAnimationRunnable task = sheet.demoAnimationTask;
                if (task != null) {
                    ThreadUtils.postToMainThreadDelayed(task, 2500);
                }
            }
        }
    }
}
