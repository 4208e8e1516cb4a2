/*
 * Relays the end of an AnimatedDrawable's animation. The drawable's own end handling runs first,
 * then each ImageTarget in its callbacks list is notified in list order.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimationEndListener2 extends AnimatorListenerAdapter {

    public final AnimatedDrawable owner;

    public AnimationEndListener2(AnimatedDrawable adSession) {
        super();
        this.owner = adSession;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        AnimatedDrawable.handleAnimationEnd(owner);

        ArrayList c = owner.callbacks;

        // Targets are not notified when the list is null or the drawable is marked cancelled, but
        // the drawable's own end handling above runs in both cases.
        if (c != null && !owner.cancelled) {

            Iterator iterator = c.iterator();

            ImageTarget callback;

            while (iterator.hasNext()) {
                callback = (ImageTarget) iterator.next();
                callback.onAnimationEnd(owner);
            }

        }
    }

}
