/*
 * Plays a repeating two-layer burst on a pair of ImageViews until a caller-supplied StopCondition
 * reports stopped, with each layer fading in, scaling up and fading out. The primary view
 * contracts, jumps, stretches to full size and then holds hidden. The secondary view waits, then
 * runs the same shape to a smaller scale. Only the end of the primary set restarts both sets, so
 * the loop follows the primary's timing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class BurstAnimator {
    public static void play(@NonNull ImageView burstPrimary, @NonNull ImageView burstSecondary,
                            @NonNull StopCondition stopCondition) {
        // One primary cycle lasts 120 + 1 + 450 + 820 = 1391 ms, and the secondary steps add up to
        // the same 1391 ms, so the two stay in step each time they are restarted together.
        ObjectAnimator burstPrimaryContract = ObjectAnimator.ofPropertyValuesHolder(burstPrimary,
                PropertyValuesHolder.ofFloat("alpha", 0f, .4f),
                PropertyValuesHolder.ofFloat("scaleX", 0f, .125f),
                PropertyValuesHolder.ofFloat("scaleY", 0f, .125f)
        ).setDuration(120);

        // The 1 ms duration makes this step an almost instant jump from 0.125 to 0.275 scale.
        ObjectAnimator burstPrimaryThicken = ObjectAnimator.ofPropertyValuesHolder(burstPrimary,
                PropertyValuesHolder.ofFloat("alpha", .4f, .6f),
                PropertyValuesHolder.ofFloat("scaleX", .125f, .275f),
                PropertyValuesHolder.ofFloat("scaleY", .125f, .275f)
        ).setDuration(1);

        ObjectAnimator burstPrimaryStretch = ObjectAnimator.ofPropertyValuesHolder(burstPrimary,
                PropertyValuesHolder.ofFloat("alpha", .6f, 0f),
                PropertyValuesHolder.ofFloat("scaleX", .275f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", .275f, 1f)
        ).setDuration(450);

        // Animating alpha from 0 to 0 changes nothing visible; it keeps the view hidden for 820 ms
        // as the pause before the next burst.
        ObjectAnimator burstPrimaryOff = ObjectAnimator.ofFloat(burstPrimary, "alpha", 0f, 0f)
                .setDuration(820);

        // Another 0-to-0 alpha step, used as a 120 ms delay so the secondary layer appears only as
        // the primary finishes contracting.
        ObjectAnimator burstSecondaryOn = ObjectAnimator.ofFloat(burstSecondary, "alpha", 0f, 0f)
                .setDuration(120);

        ObjectAnimator burstSecondaryContract = ObjectAnimator.ofPropertyValuesHolder(burstSecondary,
                PropertyValuesHolder.ofFloat("alpha", 0f, .4f),
                PropertyValuesHolder.ofFloat("scaleX", 0f, .125f),
                PropertyValuesHolder.ofFloat("scaleY", 0f, .125f)
        ).setDuration(1);


        ObjectAnimator burstSecondaryStretch = ObjectAnimator.ofPropertyValuesHolder(burstSecondary,
                PropertyValuesHolder.ofFloat("alpha", .4f, 0f),
                PropertyValuesHolder.ofFloat("scaleX", .125f, .5625f),
                PropertyValuesHolder.ofFloat("scaleY", .125f, .5625f)
        ).setDuration(450);

        ObjectAnimator burstSecondaryOff = ObjectAnimator.ofFloat(burstSecondary, "alpha", 0f, 0f)
                .setDuration(820);

        AnimatorSet burstPrimarySet = new AnimatorSet();
        burstPrimarySet.playSequentially(burstPrimaryContract, burstPrimaryThicken, burstPrimaryStretch, burstPrimaryOff);

        AnimatorSet burstSecondarySet = new AnimatorSet();
        burstSecondarySet.playSequentially(burstSecondaryOn, burstSecondaryContract, burstSecondaryStretch, burstSecondaryOff);

        // The condition is checked only when a full cycle ends, so a stop request lets the current
        // burst finish instead of cutting it short.
        burstPrimarySet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!stopCondition.isStopped()) {
                    burstPrimarySet.start();
                    burstSecondarySet.start();
                }
            }
        });
        burstPrimarySet.start();
        burstSecondarySet.start();
    }

    /**
     * Polled by the end listener after every cycle; returning true ends the loop.
     */
    public interface StopCondition {
        boolean isStopped();
    }
}
