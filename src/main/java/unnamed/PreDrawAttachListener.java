/*
 * Listens to a view's attach state: it adds itself as a pre-draw listener when the view attaches
 * to a window and removes itself on detach.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PreDrawAttachListener

        implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener

{

	@Override

	public final void onViewAttachedToWindow(View v)
	{

		v.getViewTreeObserver().addOnPreDrawListener(this);

	}

	@Override

	public final void onViewDetachedFromWindow(View v)
	{

		v.getViewTreeObserver().removeOnPreDrawListener(this);

	}

	@Override

	public final boolean onPreDraw()
	{

		throw null;

	}

}
