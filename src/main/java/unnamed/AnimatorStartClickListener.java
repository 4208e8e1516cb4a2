/*
 * Starts the AnimatorSet given at construction each time the view this listener is set on is
 * clicked.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.view.View;

public final class AnimatorStartClickListener implements View.OnClickListener {
	public final AnimatorSet animatorSet;

	public AnimatorStartClickListener(AnimatorSet animatorSet) {
		this.animatorSet = animatorSet;
	}

	@Override
	public final void onClick(View view) {
		this.animatorSet.start();
	}
}
